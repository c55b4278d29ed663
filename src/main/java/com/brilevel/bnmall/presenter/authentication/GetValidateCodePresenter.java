/*
 * Sends an SMS verification code and validates an entered code, reporting both outcomes through
 * the view's passValidate. Each method builds a request model, posts it via Network.api() with an
 * ApiTransformer bound to the view, and subscribes a RespObserver. Neither call sets up an
 * image-code exception.
 */
package com.brilevel.bnmall.presenter.authentication;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.brilevel.bnmall.model.RespBaseModel;
import com.brilevel.bnmall.model.XRequest;
import com.brilevel.bnmall.model.authentication.ReqValidateModel;
import com.brilevel.bnmall.model.authentication.RequestSendOTP;
import com.brilevel.bnmall.model.authentication.ResponseSendOTP;
import com.brilevel.bnmall.network.Network;
import com.brilevel.bnmall.network.func.ApiTransformer;
import com.brilevel.bnmall.network.rx.RespObserver;
import com.brilevel.bnmall.presenter.BasePresenterImpl;

public class GetValidateCodePresenter extends BasePresenterImpl<GetValidateCodeContract.View>
        implements GetValidateCodeContract.Presenter {

    public GetValidateCodePresenter(@NonNull GetValidateCodeContract.View view) {
        super(view);
    }

    @Override
    public void getVerifyCode(String phoneNumber, String otpType) {
        RequestSendOTP requestSendOTP = new RequestSendOTP();
        // The phone is copied only when non-empty, so a null or "" number sends a request with no
        // phone while otpType is always set.
        if (!TextUtils.isEmpty(phoneNumber)) {
            requestSendOTP.phone = phoneNumber;
        }
        requestSendOTP.otpType = otpType;
        Network.api().sendOTP(new XRequest<>(requestSendOTP))
                .compose(new ApiTransformer<ResponseSendOTP>(mView))
                .subscribe(new RespObserver<ResponseSendOTP>(mView) {
                    @Override
                    public void onResponse(ResponseSendOTP respModel) {
                        // Two values go into the varargs, in order: the last four mobile digits,
                        // then the enable time.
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
    public void validateCode(String verifyCode) {
        ReqValidateModel validateModel = new ReqValidateModel();
        validateModel.phoneCheckCode = verifyCode;
        Network.api().validateCode(new XRequest<>(validateModel))
                .compose(new ApiTransformer<RespBaseModel>(mView))
                .subscribe(new RespObserver<RespBaseModel>(mView) {
                    @Override
                    public void onResponse(RespBaseModel respModel) {
                        // A single empty string signals that validation passed. The view therefore
                        // gets one argument here versus two after a code is sent.
                        mView.passValidate("");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }
}
