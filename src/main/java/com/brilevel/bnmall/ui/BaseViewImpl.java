/*
 * Lets a sub-view that is not itself an activity or fragment satisfy BaseView by passing errors,
 * lifecycle binding, busy state and error messages to a parent BaseView given at construction.
 * getActivity and getContext return null and the two activity-start methods do nothing, so code
 * that needs them must go through the parent or mContext.
 */
package com.brilevel.bnmall.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.brilevel.bnmall.presenter.BasePresenter;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.disposables.Disposable;

public class BaseViewImpl<T extends BasePresenter> implements BaseView {
    protected Context mContext;
    protected T mPresenter;
    /**
     * Receives every forwarded callback. onDataError, onNetworkError, lifecycleTransformer and
     * isInLifecycle dereference it directly, so they need the two-argument constructor with a
     * non-null parent.
     */
    protected BaseView mParent;

    public BaseViewImpl() {
    }

    public BaseViewImpl(Context context, BaseView parent) {
        mContext = context;
        this.mParent = parent;
    }

    @Override
    public FragmentActivity getActivity() {
        return null;
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void onDataError(Throwable t) {
        mParent.onDataError(t);
    }

    @Override
    public void onNetworkError(Throwable t) {
        mParent.onNetworkError(t);
    }

    @Override
    public void startActivity(Intent intent) {

    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {

    }

    @Override
    public <T> LifecycleTransformer<T> lifecycleTransformer() {
        return mParent.lifecycleTransformer();
    }

    @Override
    public boolean isInLifecycle() {
        return mParent.isInLifecycle();
    }

    @Override
    public void progressTaskStateChanged(boolean mIsBusy, boolean mLoadingForbidden,
                                         Disposable dispose, Object target) {
        // Only this method and showErrorMessage tolerate a missing parent, and then the call is
        // simply dropped.
        if (mParent != null) {
            mParent.progressTaskStateChanged(mIsBusy, mLoadingForbidden, dispose, target);
        }
    }

    @Override
    public void showErrorMessage(CharSequence message, Throwable t) {
        if (mParent != null) {
            mParent.showErrorMessage(message, t);
        }
    }
}
