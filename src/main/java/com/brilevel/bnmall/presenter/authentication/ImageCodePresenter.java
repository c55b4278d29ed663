/*
 * Asks the server whether an image code is required for a given key and type, and sets the view's
 * flag from the answer. The public entry builds the request and stores it in a field, then the
 * private method sends whatever that field holds. A new check replaces the previous request.
 */
package com.brilevel.bnmall.presenter.authentication;

import android.support.annotation.MainThread;

import com.brilevel.bnmall.contract.authentication.ImageCodeContract;
import com.brilevel.bnmall.model.XRequest;
import com.brilevel.bnmall.model.authentication.RequestIsNeedImgToken;
import com.brilevel.bnmall.model.authentication.ResponseIsNeedImgToken;
import com.brilevel.bnmall.network.Network;
import com.brilevel.bnmall.network.func.ApiTransformer;
import com.brilevel.bnmall.network.rx.RespObserver;
import com.brilevel.bnmall.presenter.BasePresenterImpl;
import com.brilevel.bnmall.presenter.exception.GraphCodeException;

public class ImageCodePresenter extends BasePresenterImpl<ImageCodeContract.View>
        implements ImageCodeContract.Presenter {

    /**
     * Holds the most recent request; it is overwritten by every checkIfNeedImgToken call and read
     * when the call is sent.
     */
    private RequestIsNeedImgToken mIsNeedImgTokenReq;

    public ImageCodePresenter(ImageCodeContract.View view) {
        super(view);
    }

    @Override
    @MainThread
    public void checkIfNeedImgToken(String key, String type) {
        RequestIsNeedImgToken isNeedImgToken = new RequestIsNeedImgToken();
        isNeedImgToken.key = key;
        isNeedImgToken.type = type;
        mIsNeedImgTokenReq = isNeedImgToken;
        checkIfNeedImgTokenImpl();
    }

    @MainThread
    private void checkIfNeedImgTokenImpl() {
        // The observer is configured with useDefaultErrorHandler(false) before subscribing, unlike
        // the other calls in these presenters.
        Network.api().isNeedImgToken(new XRequest<RequestIsNeedImgToken>(mIsNeedImgTokenReq))
                .compose(new ApiTransformer<ResponseIsNeedImgToken>(mView).setException(new GraphCodeException()))
                .subscribe(new RespObserver<ResponseIsNeedImgToken>(mView) {
                    @Override
                    public void onResponse(ResponseIsNeedImgToken respModel) {
                        // A normal response clears the flag, so image-code input is hidden again.
                        mView.setNeedImgCode(false);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Only a GraphCodeException turns the flag on; any other failure leaves
                        // the current flag unchanged.
                        if (throwable instanceof GraphCodeException) {
                            mView.setNeedImgCode(true);
                        }
                        super.onError(throwable);
                        throwable.printStackTrace();
                    }
                }.useDefaultErrorHandler(false));
    }
}
