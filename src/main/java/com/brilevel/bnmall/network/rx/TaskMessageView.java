package com.brilevel.bnmall.network.rx;

import io.reactivex.disposables.Disposable;

/**
 * 错误信息显示
 */
public interface TaskMessageView {

    void showErrorMessage(CharSequence message, Throwable throwable);

    /**
     * 显示进度条
     * @param on show or not
     * @param cancelable call dispose when cancelable cancel loading indicator
     * @param d Disposable of request
     * @param tag of progress dialog ,may be a class or string sign
     */
    void progressTaskStateChanged(boolean on, boolean cancelable, Disposable d, Object tag);

}
