/*
 * Sends the store number, store type and storage number from a scanned store QR code to the server
 * to switch the current store, then shows the returned store name. The request goes through an
 * ApiTransformer set with a RespCodeException, and the observer's onError handles
 * RespCodeException apart from other errors. scanGoods has an empty body.
 */
package com.brilevel.bnmall.presenter.cart;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.brilevel.bnmall.contract.cart.BaseScanContract;
import com.brilevel.bnmall.model.XRequest;
import com.brilevel.bnmall.model.shoppingcar.ReqQrModel;
import com.brilevel.bnmall.model.shoppingcar.RespQrModel;
import com.brilevel.bnmall.network.Network;
import com.brilevel.bnmall.network.exception.RespCodeException;
import com.brilevel.bnmall.network.func.ApiTransformer;
import com.brilevel.bnmall.network.rx.RespObserver;
import com.brilevel.bnmall.presenter.BasePresenterImpl;

/**
 * 基础扫码
 */

public class BaseScanPresenter extends BasePresenterImpl<BaseScanContract.View> implements BaseScanContract.Presenter {

    public BaseScanPresenter(@NonNull BaseScanContract.View view) {
        super(view);
    }

    @Override
    public void scanStore(String... param) {

        // param needs at least three entries, in the order store number, store type, storage
        // number. A null or empty entry leaves that field unset instead of sending an empty value.
        ReqQrModel reqQrModel=new ReqQrModel();
        if(!TextUtils.isEmpty(param[0])){
           reqQrModel.storeNo = param[0];
        }

        if(!TextUtils.isEmpty(param[1])){
            reqQrModel.storeType = param[1];
        }

        if(!TextUtils.isEmpty(param[2])){
            reqQrModel.storageNo = param[2];
        }
        Network.api().changeQrStore(new XRequest<>(reqQrModel))
                .compose(new ApiTransformer<RespQrModel>(mView).setException(new RespCodeException()))
                .subscribe(new RespObserver<RespQrModel>(mView) {
                    @Override
                    public void onResponse(RespQrModel data) {
                        mView.showResult(data.getStoreName());
                    }


                    @Override
                    public void onError(Throwable e) {
                       // A response-code error is shown as the text "failed" through showResult.
                       // Any other error goes to RespObserver's own handling, with its default
                       // error layout turned off.
                       if(e instanceof RespCodeException){
                           mView.showResult("failed");
                       }else{
                           super.onError(e);
                       }
                    }
                }.useDefaultErrorLayout(false));
    }

    @Override
    public void scanGoods(String barCode) {
    }
}
