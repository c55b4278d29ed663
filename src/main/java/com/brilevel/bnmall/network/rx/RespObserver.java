/*
 * Base observer for network requests that ties a stream to a screen's loading indicator and error
 * display. Subscribing shows the indicator through the TaskMessageView, each item goes to the
 * abstract onResponse, and completion or error hides the indicator again; an error can also show
 * an error layout and an error message. The lifecycle item is held weakly, and UI updates after
 * the request are made only when that item is gone or still in its lifecycle. Flags and the tag
 * are set through chained setters before subscribing.
 */
package com.brilevel.bnmall.network.rx;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;

import com.brilevel.bnmall.network.NetworkHelper;
import com.brilevel.bnmall.network.exception.NetworkNotConnectedException;
import com.brilevel.bnmall.ui.BaseView;
import com.brilevel.bnmall.utils.ToastUtil;
import com.brilevel.bnmall.utils.ViewUtils;
import com.brilevel.bnmall.widget.IExceptionView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;

import java.lang.ref.WeakReference;

/**
 * 网络请求观察者
 */
public abstract class RespObserver<T> implements Observer<T> {
    private boolean mShowLoadingIndicator = true;
    private boolean mUseDefaultErrorHandler = true;
    private boolean mUseDefaultErrorLayout = true;
    private boolean mCancelable = true;
    /**
     * Weak so a long request does not keep the screen alive; a null or collected referent means
     * the UI is still updated.
     */
    final private WeakReference<ILifecycleItem> mLifecycleRef;

    private Disposable disposable;

    private static final Object PROGRESS_TYPE_DEFAULT = null;
    private Object mTag = PROGRESS_TYPE_DEFAULT;

    private final Context mContext;
    private final TaskMessageView mView;
    private final IExceptionView mExceptionView;

    public RespObserver(Context context, @NonNull TaskMessageView view, ILifecycleItem lifecycle, IExceptionView exceptionView) {
        mLifecycleRef = new WeakReference<>(lifecycle);
        mContext = context;
        mView = view;
        mExceptionView = exceptionView;
    }

    public RespObserver(BaseView baseView) {
        // The BaseView serves at once as context source, message view, lifecycle item and error
        // view.
        this(baseView.getContext(), baseView, baseView, baseView);
    }

    /**
     * 是否显示加载进度条
     *
     * @param show show or not
     * @return RespObserver<T>
     */
    public RespObserver<T> showLoadingIndicator(boolean show) {
        mShowLoadingIndicator = show;
        return this;
    }

    public boolean isShowLoadingIndicator() {
        return mShowLoadingIndicator;
    }

    /**
     * 使用默认的错误处理
     *
     * @param use use or not
     * @return RespObserver<T>
     */
    public RespObserver<T> useDefaultErrorHandler(boolean use) {
        mUseDefaultErrorHandler = use;
        return this;
    }

    /**
     * 显示默认的错误布局
     *
     * @param use use or not
     * @return RespObserver<T>
     */
    public RespObserver<T> useDefaultErrorLayout(boolean use) {
        mUseDefaultErrorLayout = use;
        return this;
    }

    public boolean isUseDefaultErrorHandler() {
        return mUseDefaultErrorHandler;
    }

    public RespObserver<T> setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        return this;
    }

    public boolean isCancelable() {
        return mCancelable;
    }

    public Object getTag() {
        return mTag;
    }

    public RespObserver<T> setTag(Object type) {
        mTag = type;
        return this;
    }

    public abstract void onResponse(T response);

    @CallSuper
    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;

        if (isShowLoadingIndicator() && mView != null)
            try {
                // The Disposable and tag are passed so the view can cancel the request and match
                // this call with the later hide call.
                mView.progressTaskStateChanged(true, isCancelable(), d, getTag());
            } catch (Exception throwable) {
                Exceptions.throwIfFatal(throwable);
                // A failure while showing the indicator is routed to onError, which also hides the
                // indicator again.
                onError(throwable);
            }
    }

    @CallSuper
    @Override
    public void onNext(@io.reactivex.annotations.NonNull T t) {
        try {
            onResponse(t);
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            // Exceptions thrown by a subclass's onResponse are handled like stream errors; fatal
            // JVM errors are rethrown first.
            onError(e);
        }
    }

    @CallSuper
    @Override
    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
        // Each of the three steps is independent, so turning off one flag leaves the others in
        // effect.
        if (mUseDefaultErrorLayout) {
            ViewUtils.showErrorView(mExceptionView, e);
        }

        if (isUseDefaultErrorHandler()) {
            handlerError(e);
        }
        if (isShowLoadingIndicator()) {
            hideLoadingIndicator();
        }
    }

    protected void handlerError(Throwable throwable) {
        if (throwable instanceof NetworkNotConnectedException) {
            // Lost connectivity is shown as a toast even when the lifecycle item has ended,
            // bypassing the view.
            ToastUtil.showShortToast(NetworkHelper.handlerResponseError(throwable));
            return;
        }
        try {
            ILifecycleItem item = mLifecycleRef.get();
            String errorMsg = NetworkHelper.handlerResponseError(throwable);
            if (item == null || item.isInLifecycle())
                mView.showErrorMessage(errorMsg, throwable);
        } catch (Exception e) {
            // Failures in building or showing the message are only logged, so error handling never
            // throws back into the stream.
            e.printStackTrace();
        }
    }

    @CallSuper
    @Override
    public void onComplete() {
        if (isShowLoadingIndicator()) {
            hideLoadingIndicator();
        }
    }

    protected void hideLoadingIndicator() {
        try {
            ILifecycleItem item = mLifecycleRef.get();
            if (item == null || item.isInLifecycle())
                mView.progressTaskStateChanged(false, isCancelable(), disposable, mTag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Disposable getDisposable() {
        return disposable;
    }

}
