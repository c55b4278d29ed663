package com.brilevel.bnmall.network.rx;

import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * 结合RxLifecycle 使生命周期变化反应到 Observable
 */
public interface ILifecycleItem {
    /**
     * 判断是否还在生命周期间
     * @return true Activity/Fragment 仍在生命周期内
     */
    boolean isInLifecycle();

    /**
     * lifecycleTransformer
     * @param <T> 数据
     * @return LifecycleTransformer
     */
    <T> LifecycleTransformer<T> lifecycleTransformer();
}
