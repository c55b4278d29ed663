/*
 * Handles registration: requesting a registration SMS code, submitting the registration form, and
 * delegating image-code checks to a nested ImageCodePresenter that shares the view. Sending a code
 * reports the masked number tail and the enable time to the view through
 * showGetSmsShortCodeSucceed. All requests go through Network.api() with an ApiTransformer bound
 * to the view and a RespObserver. Neither call here configures a GraphCodeException on its
 * transformer.
 */
package com.brilevel.bnmall.presenter.authentication;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.brilevel.bnmall.contract.authentication.RegisterContract;
import com.brilevel.bnmall.model.XRequest;
import com.brilevel.bnmall.model.authentication.RequestRegister;
import com.brilevel.bnmall.model.authentication.RequestSendOTP;
import com.brilevel.bnmall.model.authentication.ResponseRegister;
import com.brilevel.bnmall.model.authentication.ResponseSendOTP;
import com.brilevel.bnmall.network.Network;
import com.brilevel.bnmall.network.func.ApiTransformer;
import com.brilevel.bnmall.network.rx.RespObserver;
import com.brilevel.bnmall.presenter.BasePresenterImpl;

public class RegisterPresenter extends BasePresenterImpl<RegisterContract.View>
        implements RegisterContract.Presenter {

    /**
     * Created once on the same view, so its setNeedImgCode results land on the registration
     * screen.
     */
    private ImageCodePresenter mIfNeedImgCodePresenter;

    public RegisterPresenter(RegisterContract.View view) {
        super(view);

        mIfNeedImgCodePresenter = new ImageCodePresenter(view);
    }

    @Override
    public void register(@NonNull String phoneNum, @NonNull String verifyCode,
                         @NonNull String password, @Nullable String dynamicToken) {
        // The request is filled from the verify code and password.
        RequestRegister requestRegister = new RequestRegister();
        requestRegister.password = password;
        requestRegister.phoneCheckCode = verifyCode;
        // The dynamic token is attached only when non-empty, so a null or "" token leaves it
        // unset.
        if (!TextUtils.isEmpty(dynamicToken)) {
            requestRegister.dynamicToken = dynamicToken;
        }
        // This transformer has no GraphCodeException set, unlike the login calls, so no image-code
        // branch is wired here.
        Network.api().registerUser(new XRequest<RequestRegister>(requestRegister))
                .compose(new ApiTransformer<ResponseRegister>(mView))
                .subscribe(new RespObserver<ResponseRegister>(mView) {
                    @Override
                    public void onResponse(ResponseRegister respModel) {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void getAuthCode(String phoneNumber) {
        RequestSendOTP otpReq = new RequestSendOTP();
        otpReq.phone = phoneNumber;
        // "regist" is the otpType that selects a registration code on the shared sendOTP endpoint.
        otpReq.otpType = "regist";
        Network.api().sendOTP(new XRequest<>(otpReq))
                .compose(new ApiTransformer<ResponseSendOTP>(mView))
                .subscribe(new RespObserver<ResponseSendOTP>(mView) {
                    @Override
                    public void onResponse(ResponseSendOTP respModel) {
                        // The last four mobile digits and the enable time are passed straight to
                        // the view, in that order.
                        mView.showGetSmsShortCodeSucceed(respModel.last4MobileNo, respModel.enableTime);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void checkIfNeedImgToken(String key, String type) {
        // The image-code check is delegated unchanged to the shared helper, which reports through
        // setNeedImgCode.
        mIfNeedImgCodePresenter.checkIfNeedImgToken(key, type);
    }
}
