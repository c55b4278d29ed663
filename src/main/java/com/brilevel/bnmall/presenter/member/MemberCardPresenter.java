/*
 * Serves the member card screen with two independent requests, each sent with an empty
 * ReqBaseModel inside an XRequest. One request fetches the total card balance and the other
 * fetches the member QR code data. Each success hands a single field of the response to the view.
 * Neither overrides onError, so failures are handled only by RespObserver.
 */
package com.brilevel.bnmall.presenter.member;

import android.support.annotation.NonNull;

import com.brilevel.bnmall.contract.member.MemberCardContract;
import com.brilevel.bnmall.model.ReqBaseModel;
import com.brilevel.bnmall.model.XRequest;
import com.brilevel.bnmall.model.member.RespUmORCode;
import com.brilevel.bnmall.model.shoppingcard.RespGetAllCardAmount;
import com.brilevel.bnmall.network.Network;
import com.brilevel.bnmall.network.func.ApiTransformer;
import com.brilevel.bnmall.network.rx.RespObserver;
import com.brilevel.bnmall.presenter.BasePresenterImpl;

public class MemberCardPresenter extends BasePresenterImpl<MemberCardContract.View> implements MemberCardContract.Presenter {

    public MemberCardPresenter(@NonNull MemberCardContract.View view) {
        super(view);
    }

    @Override
    public void getCardAmount() {
        ReqBaseModel baseModel = new ReqBaseModel();
        Network.api().getAllCardAmount(new XRequest<>(baseModel))
                .compose(new ApiTransformer<>(mView))
                .subscribe(new RespObserver<RespGetAllCardAmount>(mView) {
                    @Override
                    public void onResponse(RespGetAllCardAmount response) {
                        // Only the card amount field is passed on; the rest of the response is
                        // dropped.
                        mView.getCardAmountSuccess(response.getCardAmount());
                    }
                });
    }

    @Override
    public void getQRCodeInfo() {
        ReqBaseModel baseModel = new ReqBaseModel();
        Network.api().umCode(new XRequest<>(baseModel))
                .compose(new ApiTransformer<>(mView))
                .subscribe(new RespObserver<RespUmORCode>(mView) {
                    @Override
                    public void onResponse(RespUmORCode response) {
                        // Only the umORCode field reaches the view, which is responsible for
                        // rendering it.
                        mView.getQRCodeInfoSuccess(response.getUmORCode());
                    }
                });
    }
}
