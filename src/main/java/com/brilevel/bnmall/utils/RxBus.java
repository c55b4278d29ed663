/*
 * Provides an app-wide event bus. Posted objects go to every current subscriber whose requested
 * class matches the event's type. A single lazily created instance holds one serialized
 * PublishSubject. Subscribers receive events on the main thread through doSubscribe.
 * addSubscription groups Disposables under an owner object so that unSubscribe(owner) can dispose
 * them all at once.
 */
package com.brilevel.bnmall.utils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.HashMap;

public class RxBus {

    private static volatile RxBus mRxBus;
    /**
     * toSerialized lets post be called from several threads at once. A PublishSubject keeps no
     * history, so events posted before a subscription are never delivered to it.
     */
    private final Subject<Object> mSubject = PublishSubject.create().toSerialized();
    private HashMap<String, CompositeDisposable> mSubscriptionMap;

    /**
     * Double-checked locking; the volatile field makes sure other threads see a fully built
     * instance.
     */
    public static RxBus getIntanceBus() {
        if (mRxBus == null) {
            synchronized (RxBus.class) {
                if (mRxBus == null) {
                    mRxBus = new RxBus();
                }
            }
        }
        return mRxBus;
    }

    public void post(Object o) {
        // Post a message.
        mSubject.onNext(o);
    }

    public <T> Flowable<T> getObservable(Class<T> cls) {
        // ofType also passes subclasses of cls. BUFFER queues events for slow subscribers instead
        // of dropping them.
        return mSubject.toFlowable(BackpressureStrategy.BUFFER).ofType(cls);
    }

    public <T> Disposable doSubscribe(Class<T> type, Consumer<T> next, Consumer<Throwable> error) {
        // Delivery is moved to the main thread, so next and error run there whichever thread
        // called post.
        return getObservable(type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(next, error);
    }

    public boolean hasObservers() {
        return mSubject.hasObservers();
    }

    /**
     * @param obj 不依赖于context 但是依赖于Object 的生命周期
     */
    public void addSubscription(Object obj, Disposable disposable) {
        if (mSubscriptionMap == null) {
            mSubscriptionMap = new HashMap<String, CompositeDisposable>();
        }
        // The key uses the object's identity, not equals or hashCode, so two equal but distinct
        // owners get separate groups.
        String key = obj.getClass().getName() + "@" + System.identityHashCode(obj);
        if (mSubscriptionMap.get(key) != null) {
            mSubscriptionMap.get(key).add(disposable);
        } else {
            CompositeDisposable compositeDisposable = new CompositeDisposable();
            compositeDisposable.add(disposable);
            mSubscriptionMap.put(key, compositeDisposable);
        }
    }

    public void unSubscribe(Object obj) {
        if (mSubscriptionMap == null) {
            return;
        }
        String key = obj.getClass().getName() + "@" + System.identityHashCode(obj);
        if (!mSubscriptionMap.containsKey(key)) {
            return;
        }
        // Disposes every subscription added for this owner. The entry is then removed, so a later
        // addSubscription starts a fresh group.
        if (mSubscriptionMap.get(key) != null) {
            mSubscriptionMap.get(key).dispose();
        }
        mSubscriptionMap.remove(key);
    }
}
