/*
 * Converts a stream of wrapped API responses into a stream of their payloads: a successful
 * response emits its model, and any other response is turned into an error that carries the
 * response's code data. Subscription is moved to the IO scheduler and results are delivered on the
 * Android main thread. If a lifecycle item was given and is still reachable when the transformer
 * is applied, its lifecycle transformer is composed on, so the stream follows that item's
 * lifecycle.
 */
package com.brilevel.bnmall.network.func;

import com.brilevel.bnmall.model.XResponse;
import com.brilevel.bnmall.network.exception.ExceptionObj;
import com.brilevel.bnmall.network.exception.RespCodeException;
import com.brilevel.bnmall.network.rx.ILifecycleItem;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

/**
 * ApiResponse 转化
 */
public class ApiTransformer<T> implements ObservableTransformer<XResponse<T>, T> {

    /**
     * Held weakly so a pending transformer does not keep the screen or component alive; it is read
     * only once, inside apply.
     */
    private WeakReference<ILifecycleItem> mLifecycleRef;
    private RespCodeException mRespCodeException;

    public ApiTransformer() {

    }

    public ApiTransformer(ILifecycleItem lifecycleRef) {
        mLifecycleRef = new WeakReference<>(lifecycleRef);
    }

    public ApiTransformer(ILifecycleItem lifecycleRef,RespCodeException respCodeException) {
        mLifecycleRef = new WeakReference<>(lifecycleRef);
        mRespCodeException = respCodeException;
    }


    public ApiTransformer(RespCodeException respCodeException) {
        mRespCodeException = respCodeException;
    }

    @Override
    public ObservableSource<T> apply(Observable<XResponse<T>> upstream) {
        Observable result = upstream
                .flatMap(new Function<XResponse<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(XResponse<T> response) throws Exception {
                        if (response.isSuccess()) {
                            return Observable.just(response.model);
                        }
                        ExceptionObj exceptionObj = new ExceptionObj<>(response);
                        // A configured exception instance is reused for every failed response;
                        // otherwise a fresh default one is created for each failure, and the
                        // result of its throwException becomes the stream error.
                        RespCodeException respCodeExc = mRespCodeException != null ? mRespCodeException : new RespCodeException();
                        return Observable.error(respCodeExc.throwException(exceptionObj));
                    }
                })

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        if (mLifecycleRef != null) {
            ILifecycleItem lifecycleItem = mLifecycleRef.get();
            if (lifecycleItem != null) {
                result = result.compose(lifecycleItem.<T>lifecycleTransformer());
            }
        }
        return result;

    }

    public ApiTransformer<T> setException(RespCodeException respCodeException) {
        mRespCodeException = respCodeException;
        return this;
    }
}
