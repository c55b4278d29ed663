/*
 * Binds a ShopScanPurchaseContract view to BasePresenterImpl; it adds no requests, state or
 * methods of its own.
 */
package com.brilevel.bnmall.presenter.cart;

import android.support.annotation.NonNull;

import com.brilevel.bnmall.contract.cart.ShopScanPurchaseContract;
import com.brilevel.bnmall.presenter.BasePresenterImpl;

public class ShopScanPurchasePresenter extends BasePresenterImpl<ShopScanPurchaseContract.View> implements ShopScanPurchaseContract.Presenter {
    public ShopScanPurchasePresenter(@NonNull ShopScanPurchaseContract.View view) {
        super(view);
    }
}
