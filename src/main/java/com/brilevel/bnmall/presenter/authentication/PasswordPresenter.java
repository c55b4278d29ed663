/*
 * Drives password reset: sending the SMS code, submitting the new password, and checking whether
 * an image code is needed through a nested ImageCodePresenter that shares this view. updatePwd
 * takes positional string arguments. Every failed reset calls the view's resetCode.
 */
package com.brilevel.bnmall.presenter.authentication;

import android.text.TextUtils;

import com.brilevel.bnmall.contract.authentication.PasswordContract;
import com.brilevel.bnmall.model.RespBaseModel;
import com.brilevel.bnmall.model.XRequest;
import com.brilevel.bnmall.model.authentication.RequestResetPwd;
import com.brilevel.bnmall.model.authentication.RequestSendOTP;
import com.brilevel.bnmall.model.authentication.ResponseSendOTP;
import com.brilevel.bnmall.network.Network;
import com.brilevel.bnmall.network.func.ApiTransformer;
import com.brilevel.bnmall.network.rx.RespObserver;
import com.brilevel.bnmall.presenter.BasePresenterImpl;
import com.brilevel.bnmall.presenter.exception.GraphCodeException;

public class PasswordPresenter extends BasePresenterImpl<PasswordContract.View>
        implements PasswordContract.Presenter {

    /**
     * Created once in the constructor on the same view, so image-code verdicts reach the password
     * screen.
     */
    private ImageCodePresenter mIfNeedImgCodePresenter;

    public PasswordPresenter(PasswordContract.View view) {
        super(view);

        mIfNeedImgCodePresenter = new ImageCodePresenter(view);
    }

    @Override
    public void getVerifyCode(String phoneNumber, String otpType) {
        RequestSendOTP otpReq = new RequestSendOTP();
        // The phone is set even when empty, unlike GetValidateCodePresenter, which skips an empty
        // number.
        otpReq.phone = phoneNumber;
        otpReq.otpType = otpType;
        Network.api().sendOTP(new XRequest<>(otpReq))
                .compose(new ApiTransformer<ResponseSendOTP>(mView))
                .subscribe(new RespObserver<ResponseSendOTP>(mView) {
                    @Override
                    public void onResponse(ResponseSendOTP respModel) {
                        mView.passValidate(respModel.last4MobileNo, respModel.enableTime);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void updatePwd(final String ...params) {
        RequestResetPwd resetPwd = new RequestResetPwd();
        resetPwd.password = params[1];
        resetPwd.phoneCheckCode = params[0];
        if (!TextUtils.isEmpty(params[2])) {
            resetPwd.dynamicToken = params[2];
        }
        Network.api().resetPassword(new XRequest<>(resetPwd))
                .compose(new ApiTransformer<RespBaseModel>(mView).setException(new GraphCodeException()))
                .subscribe(new RespObserver<RespBaseModel>(mView) {
                    @Override
                    public void onResponse(RespBaseModel respModel) {
                        // The fixed success text is shown to the user through showResult.
                        mView.showResult("重置成功");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // This mirrors password login: a GraphCodeException shows and refreshes
                        // the image code, and other failures check params[3] with type "2".
                        if (throwable instanceof GraphCodeException) {
                            mView.setNeedImgCode(true);
                            mView.refreshImageCode();
                        } else {
                            checkIfNeedImgToken(params[3], "2");
                        }
                        // resetCode runs on every failure, in both branches, before the base error
                        // handling.
                        mView.resetCode();

                        super.onError(throwable);
                    }
                });
    }

    @Override
    public void checkIfNeedImgToken(String checkId, String type) {
        mIfNeedImgCodePresenter.checkIfNeedImgToken(checkId, type);
    }

    @Override
    public void validateCode(String verifyCode) {

    }
}
