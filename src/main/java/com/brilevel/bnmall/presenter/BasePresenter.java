/*
 * Presenter contract with start, stop, and a data load that takes a pull-to-refresh flag.
 */
package com.brilevel.bnmall.presenter;

import com.brilevel.bnmall.ui.BaseView;

public interface BasePresenter<V extends BaseView> {

    void start();

    void loadData(boolean pullToRefresh);
    void stop();
}
