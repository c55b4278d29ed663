/*
 * Base presenter that holds its view from construction until stop. Start only marks the presenter
 * as started, stop drops the view so getView then returns null, and loadData does nothing unless
 * overridden.
 */
package com.brilevel.bnmall.presenter;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;

import com.brilevel.bnmall.ui.BaseView;

/**
 * presenter基类
 */
public class BasePresenterImpl<T extends BaseView> implements BasePresenter {
    protected T mView;
    private boolean isStarted;

    public BasePresenterImpl(@NonNull T view) {
        mView = view;
    }


    @CallSuper
    @Override
    public void start() {
        isStarted = true;
    }

    public boolean isStarted() {
        return isStarted;
    }

    @CallSuper
    @Override
    public void stop() {
        // isStarted is not reset here.
        mView = null;
    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    protected T getView() {
        return mView;
    }
}
