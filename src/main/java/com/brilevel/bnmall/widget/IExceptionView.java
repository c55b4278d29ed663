package com.brilevel.bnmall.widget;

/**
 * A screen that can show an error layout for a failed load.
 */
public interface IExceptionView {

    /**
     * The data could not be loaded or understood.
     */
    void onDataError(Throwable throwable);

    /**
     * The network could not be reached.
     */
    void onNetworkError(Throwable throwable);
}
