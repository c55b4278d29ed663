/*
 * Sends a new login password or payment password to the server and tells the view when the call
 * succeeds. Both methods wrap the first argument in a ReqSetPwd inside an XRequest and pass the
 * call through an ApiTransformer bound to the view. On a response they push a fixed success text
 * to setPwdSuccessMsg, and RespObserver handles any failure.
 */
package com.brilevel.bnmall.presenter.authentication;

import com.brilevel.bnmall.contract.authentication.SetPasswordContract;
import com.brilevel.bnmall.model.RespBaseModel;
import com.brilevel.bnmall.model.XRequest;
import com.brilevel.bnmall.model.authentication.ReqSetPwd;
import com.brilevel.bnmall.network.Network;
import com.brilevel.bnmall.network.func.ApiTransformer;
import com.brilevel.bnmall.network.rx.RespObserver;
import com.brilevel.bnmall.presenter.BasePresenterImpl;

/**
 * 设置密码页面
 */

public class SetPasswordPresenter extends BasePresenterImpl<SetPasswordContract.View> implements SetPasswordContract.Presenter {
    public SetPasswordPresenter(SetPasswordContract.View view) {
        super(view);

    }

    @Override
    public void submit(String... param) {
        // Only param[0] is read, as the new login password, so callers must pass at least one
        // argument.
        ReqSetPwd setPwd = new ReqSetPwd();
        setPwd.password = param[0];
        Network.api().setPassword(new XRequest<>(setPwd))
                .compose(new ApiTransformer<RespBaseModel>(mView))
                .subscribe(new RespObserver<RespBaseModel>(mView) {
                    @Override
                    public void onResponse(RespBaseModel data) {
                    mView.setPwdSuccessMsg("设置密码成功");
                    }
                });
    }

    @Override
    public void resetPayPwd(String... param) {
        // Same flow as submit but sent to the payment-password endpoint, with its own success
        // text; param[0] is the new payment password.
        ReqSetPwd setPwd = new ReqSetPwd();
        setPwd.password = param[0];
        Network.api().setPayPassword(new XRequest<>(setPwd))
                .compose(new ApiTransformer<RespBaseModel>(mView))
                .subscribe(new RespObserver<RespBaseModel>(mView) {
                    @Override
                    public void onResponse(RespBaseModel data) {
                        mView.setPwdSuccessMsg("设置支付密码成功");
                    }
                });
    }
}
