/*
 * Acts as a dynamic-proxy handler over a target object: each call is forwarded to the target, and
 * any Observable result is set to subscribe on the io scheduler. For methods annotated with
 * NeedTimeStamp, the returned Observable is chained behind syncTimeWithServerIfNecessary, so the
 * request starts only after the server time difference has been handled. That sync step shares a
 * static emitter set guarded by subscribersLock. While Network reports no sync, the first waiting
 * subscriber fires one updateSession call and later ones only join the set. The outcome, value or
 * error, is then pushed to the waiting emitters and the set is cleared.
 */
package com.brilevel.bnmall.network;

import android.content.Context;
import android.os.SystemClock;
import android.support.annotation.NonNull;

import com.brilevel.bnmall.model.ReqBaseModel;
import com.brilevel.bnmall.model.XRequest;
import com.brilevel.bnmall.model.XResponse;
import com.brilevel.bnmall.model.authentication.ResponseUpdateSession;
import com.brilevel.bnmall.network.annotation.NeedTimeStamp;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class ResponseInvocationHandler implements InvocationHandler {

    private final Object target;
    /**
     * Holds the application context rather than the caller's context, so the handler never keeps
     * an activity alive.
     */
    private final Context mContext;

    public ResponseInvocationHandler(@NonNull Object target, @NonNull Context context) {
        this.target = target;
        this.mContext = context.getApplicationContext();
    }

    @Override
    public Object invoke(Object o, final Method method, final Object[] objects) throws Throwable {
        // Results that are not Observables are returned as they are, with no scheduling or time
        // sync.
        Object methodResult = method.invoke(target, objects);

        if (!(methodResult instanceof Observable)) {
            return methodResult;
        }
        //本地同步
        Observable result = (Observable) method.invoke(target, objects);
        // flatMap subscribes to the target's Observable only after the sync Observable emits; if
        // the sync fails, the error reaches the caller and the request is never sent.
        if (result != null && method.getAnnotation(NeedTimeStamp.class) != null) {
            final Observable finalResult = result;
            result = syncTimeWithServerIfNecessary(mContext).flatMap(new Function<Object, ObservableSource<?>>() {
                @Override
                public ObservableSource<?> apply(Object o) throws Exception {
                    return finalResult;
                }
            });
        }

        // The subscription, including the sync step's subscribe callback, runs on the io
        // scheduler.
        result = result.subscribeOn(Schedulers.io());

        return result;
    }

    /**
     * Guards subscribers; every read or change of the set happens inside this lock.
     */
    private static final Object subscribersLock = new Object();
    /**
     * Static, so it is shared by all handler instances. An empty set means no sync request is in
     * flight.
     */
    private static Set<ObservableEmitter<XResponse<ResponseUpdateSession>>> subscribers = new HashSet<>();

    public static Observable<XResponse<ResponseUpdateSession>> syncTimeWithServerIfNecessary(final Context context) {
        return Observable.create(new ObservableOnSubscribe<XResponse<ResponseUpdateSession>>() {

            @Override
            public void subscribe(ObservableEmitter<XResponse<ResponseUpdateSession>> e) throws Exception {

                boolean isSynced = Network.isSyncWithServer();
                if (!isSynced) {
                    boolean isPreviousEmpty = false;
                    synchronized (subscribersLock) {
                        // The check and the add sit under one lock, so only one subscriber can see
                        // an empty set. Example: subscribers A, B and C arrive together; A sees
                        // size 0 and sends the request, while B and C see sizes 1 and 2 and just
                        // wait.
                        isPreviousEmpty = subscribers.size() == 0;
                        subscribers.add(e);
                    }

                    // 只有第一个订阅者发起同步请求，其余的等待结果
                    if (isPreviousEmpty) {
                        Network.api().updateSession(new XRequest<>(new ReqBaseModel()))
                                .subscribeOn(Schedulers.newThread())
                                .subscribe(new Consumer<XResponse<ResponseUpdateSession>>() {
                                    @Override
                                    public void accept(XResponse<ResponseUpdateSession> object) throws Exception {

                                        // 计算时间差
                                        long elapsedRealTime = SystemClock.elapsedRealtime();
                                        // The stored difference is server pwdTime minus local
                                        // elapsedRealtime; for example, 5000000 minus 1200000
                                        // stores 3800000.
                                        Network.setTimeDiff(object.model.pwdTime - elapsedRealTime);

                                        synchronized (subscribersLock) {
                                            Iterator<ObservableEmitter<XResponse<ResponseUpdateSession>>> iterator = subscribers.iterator();

                                            while (iterator.hasNext()) {
                                                ObservableEmitter<XResponse<ResponseUpdateSession>> emitter = iterator.next();
                                                // onError is sent only if onNext threw; an exception
                                                // from onComplete is swallowed, because the emitter
                                                // has already delivered its value.
                                                boolean isError = true;
                                                try {
                                                    // Emits an empty XResponse rather than the server's;
                                                    // the flatMap in invoke ignores the value and uses
                                                    // it only as a go signal.
                                                    emitter.onNext(new XResponse<ResponseUpdateSession>());
                                                    isError = false;
                                                    emitter.onComplete();
                                                } catch (Throwable t) {
                                                    if (isError) {
                                                        emitter.onError(t);
                                                    }
                                                }
                                            }
                                            // Clearing under the lock lets the next unsynced
                                            // subscription start a fresh request.
                                            subscribers.clear();
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        synchronized (subscribersLock) {
                                            for (ObservableEmitter<XResponse<ResponseUpdateSession>> emitter : subscribers) {
                                                // Emitters whose subscribers have already disposed
                                                // are skipped.
                                                if (!emitter.isDisposed()) {
                                                    emitter.onError(throwable);
                                                }
                                            }
                                            subscribers.clear();
                                        }
                                    }
                                });
                    }

                } else {
                    // Already synced, so the subscriber is released at once without a network
                    // call.
                    e.onNext(new XResponse<ResponseUpdateSession>());
                    e.onComplete();
                }
            }
        });
    }

}
