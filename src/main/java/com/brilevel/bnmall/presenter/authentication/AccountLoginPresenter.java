/*
 * Runs the network calls behind the login screen: password, OTP and union login, sending a login
 * SMS code, binding a phone to a third-party login, logout and unbinding. Each call wraps a
 * request model in an XRequest, sends it through Network.api(), composes it with an ApiTransformer
 * bound to the view, and subscribes a RespObserver that reports back to the shared mView.
 * Successful logins pass through LoginUtil.handlerLoginRsp before the view hears of them. When a
 * failure is a GraphCodeException, the view is switched to image-code mode. Password and OTP login
 * also have a fallback: on other failures they ask a nested ImageCodePresenter, built on the same
 * view, whether an image code is needed.
 */
package com.brilevel.bnmall.presenter.authentication;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.brilevel.bnmall.common.Constants;
import com.brilevel.bnmall.contract.authentication.AccountLoginContract;
import com.brilevel.bnmall.contract.authentication.LoginContract;
import com.brilevel.bnmall.contract.authentication.OTPLoginContract;
import com.brilevel.bnmall.model.ReqBaseModel;
import com.brilevel.bnmall.model.RespBaseModel;
import com.brilevel.bnmall.model.UserLoginInfo;
import com.brilevel.bnmall.model.XRequest;
import com.brilevel.bnmall.model.authentication.ReqThirdBindModel;
import com.brilevel.bnmall.model.authentication.ReqUnbindModel;
import com.brilevel.bnmall.model.authentication.RequestLogin;
import com.brilevel.bnmall.model.authentication.RequestSendOTP;
import com.brilevel.bnmall.model.authentication.RequestUnionLogin;
import com.brilevel.bnmall.model.authentication.ResponseLogin;
import com.brilevel.bnmall.model.authentication.ResponseSendOTP;
import com.brilevel.bnmall.network.Network;
import com.brilevel.bnmall.network.func.ApiTransformer;
import com.brilevel.bnmall.network.rx.RespObserver;
import com.brilevel.bnmall.presenter.BasePresenterImpl;
import com.brilevel.bnmall.presenter.exception.GraphCodeException;
import com.brilevel.bnmall.ui.member.UpdateUserMobileActivity;
import com.brilevel.bnmall.utils.Log;
import com.brilevel.bnmall.utils.LoginUtil;
import com.brilevel.bnmall.utils.SocialUtil;
import com.brilevel.bnmall.utils.ToastUtil;

import net.arvin.socialhelper.callback.SocialLoginCallback;
import net.arvin.socialhelper.entities.ThirdInfoEntity;

public class AccountLoginPresenter extends BasePresenterImpl<LoginContract.View>
        implements AccountLoginContract.Presenter, OTPLoginContract.Presenter {

    private static final String TAG = "AccountLoginPresenter";
    /**
     * Image-code helper created once in the constructor and reused by every checkIfNeedImgToken
     * call. It shares this presenter's view, so its setNeedImgCode verdicts land on the same login
     * screen.
     */
    private ImageCodePresenter mIfNeedImgCodePresenter;

    public AccountLoginPresenter(LoginContract.View view) {
        super(view);

        // Passing the LoginContract.View compiles because ImageCodePresenter takes an
        // ImageCodeContract.View, so the login view must also be one.
        mIfNeedImgCodePresenter = new ImageCodePresenter(view);
    }

    @Override
    public void login(final String account, String password, String dynamicToken) {
        final RequestLogin requestLogin = new RequestLogin();
        requestLogin.loginPwd = password;
        requestLogin.userName = account;
        // The dynamic token is attached only when it is non-empty, so a null or "" token leaves
        // the request field unset instead of sending an empty value.
        if (!TextUtils.isEmpty(dynamicToken)) {
            requestLogin.dynamicToken = dynamicToken;
        }
        // The transformer is handed a GraphCodeException instance, and onError below tests
        // failures against that type to choose the image-code path.
        Network.api().login((new XRequest<>(requestLogin)))
                .compose(new ApiTransformer<ResponseLogin>(mView).setException(new GraphCodeException()))
                .subscribe(new RespObserver<ResponseLogin>(mView) {
                    @Override
                    public void onResponse(ResponseLogin respModel) {
                        Log.d(TAG, "login by password success!");
                        // Login state is recorded through LoginUtil before the view is told, so
                        // the view's success handling runs after the response has been stored.
                        LoginUtil.handlerLoginRsp(mView.getContext(), respModel);
                        mView.showLoginSucceed(respModel.accessToken);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A GraphCodeException turns image-code input on and refreshes the picture
                        // right away. Any other failure queries the image-code requirement for
                        // this account with type "2", and ImageCodePresenter then sets the flag
                        // from the answer.
                        if (throwable instanceof GraphCodeException) {
                            mView.setNeedImgCode(true);
                            mView.refreshImageCode();
                        } else {
                            checkIfNeedImgToken(account, "2");
                        }

                        // super.onError runs after the image-code handling in both branches, so
                        // the base observer's error handling still applies.
                        super.onError(throwable);
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void logout() {
        // Logout sends an empty base request. LoginUtil.logoutSucceed clears local state only on a
        // successful response, so a failed request leaves the user logged in locally.
        ReqBaseModel reqBaseModel = new ReqBaseModel();
        Network.api().logout(new XRequest<>(reqBaseModel))
                .compose(new ApiTransformer<RespBaseModel>(mView))
                .subscribe(new RespObserver<RespBaseModel>(mView) {
                    @Override
                    public void onResponse(RespBaseModel respModel) {
                        LoginUtil.logoutSucceed(mView.getContext());
                        mView.logoutSuccess();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void loginByWeChat(Activity activity, final int type) {
        // On success, the code from the WX login is exchanged through loginByUnion with the
        // helper's WX app id, union type "02" and the caller's type. On failure, the helper's
        // message is shown as a short toast.
        SocialUtil.getInstance().socialHelper().loginWX(activity, new SocialLoginCallback() {
            @Override
            public void socialError(String message) {
                Log.d(TAG, "login by wechat faild: " + message);
                ToastUtil.showShortToast(message);
            }

            @Override
            public void loginSuccess(ThirdInfoEntity entity) {
                Log.d(TAG, "login by wechat success!!! ");
                loginByUnion(SocialUtil.getInstance().socialHelper().getBuilder().getWxAppId(),
                        "02", entity.getWxInfo().getCode(), type);
            }
        });
    }

    @Override
    public void loginByQQ(Activity activity) {
        SocialUtil.getInstance().socialHelper().loginQQ(activity, new SocialLoginCallback() {
            @Override
            public void socialError(String message) {
                Log.d(TAG, "login by QQ faild: " + message);
            }

            @Override
            public void loginSuccess(ThirdInfoEntity entity) {
                Log.d(TAG, "login by QQ success!!! ");
            }
        });
    }

    @Override
    public void loginByWeibo(Activity activity) {
        SocialUtil.getInstance().socialHelper().loginWB(activity, new SocialLoginCallback() {
            @Override
            public void socialError(String message) {
                Log.d(TAG, "login by weibo faild: " + message);
            }

            @Override
            public void loginSuccess(ThirdInfoEntity entity) {
                Log.d(TAG, "login by weibo success!!! ");
            }
        });
    }

    @Override
    public void loginByUnion(String appId, String unionIdType, String unionId, final int type) {
        // The flow depends on type. With type 1 the response is not used as a login: the WX-bound
        // flag is set and onUnionLoginSuccess(true) is sent. For any other type, a non-empty
        // accessToken (e.g. "abc") sends onUnionLoginSuccess(false), then stores the login and
        // shows success. An empty token sends only onUnionLoginSuccess(true) and stores nothing.
        RequestUnionLogin requestLogin = new RequestUnionLogin(appId, unionIdType, unionId);
        Network.api().loginByUnion(new XRequest<>(requestLogin))
                .compose(new ApiTransformer<ResponseLogin>(mView).setException(new GraphCodeException()))
                .subscribe(new RespObserver<ResponseLogin>(mView) {
                    @Override
                    public void onResponse(ResponseLogin respModel) {
                        if (type == 1) {
                            UserLoginInfo.getInstance().setWxBind(true);
                            mView.onUnionLoginSuccess(true);
                        } else {
                            if (!TextUtils.isEmpty(respModel.accessToken)) {
                                mView.onUnionLoginSuccess(false);
                                Log.d(TAG, "login by union success!");
                                LoginUtil.handlerLoginRsp(mView.getContext(), respModel);
                                mView.showLoginSucceed(respModel.accessToken);
                            } else {
                                mView.onUnionLoginSuccess(true);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Unlike password and OTP login, other failures here trigger no fallback
                        // image-code check.
                        if (throwable instanceof GraphCodeException) {
                            mView.setNeedImgCode(true);
                            mView.refreshImageCode();
                        }
                        super.onError(throwable);
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void loginByOTP(final String phoneNum, String smsVerCode, String dynamicToken) {
        // Follows the same flow as login, but the request carries the phone and SMS code instead
        // of user name and password.
        final RequestLogin requestLogin = new RequestLogin();
        requestLogin.phone = phoneNum;
        requestLogin.phoneCheckCode = smsVerCode;
        if (!TextUtils.isEmpty(dynamicToken)) {
            requestLogin.dynamicToken = dynamicToken;
        }
        Network.api().loginByOTP((new XRequest<>(requestLogin)))
                .compose(new ApiTransformer<ResponseLogin>(mView).setException(new GraphCodeException()))
                .subscribe(new RespObserver<ResponseLogin>(mView) {
                    @Override
                    public void onResponse(ResponseLogin respModel) {
                        Log.d(TAG, "login success!");
                        LoginUtil.handlerLoginRsp(mView.getContext(), respModel);
                        mView.showLoginSucceed(respModel.accessToken);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (throwable instanceof GraphCodeException) {
                            mView.setNeedImgCode(true);
                            mView.refreshImageCode();
                        } else {
                            // The fallback check keys on the phone number with type "3", where
                            // password login uses the account with "2".
                            checkIfNeedImgToken(phoneNum, "3");
                        }
                        super.onError(throwable);
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void checkIfNeedImgToken(String key, String type) {
        // The answer reaches the view through setNeedImgCode on the shared view; nothing is
        // returned here.
        mIfNeedImgCodePresenter.checkIfNeedImgToken(key, type);
    }

    @Override
    public void getAuthCode(String phoneNum) {
        RequestSendOTP phonenum = new RequestSendOTP();
        phonenum.phone = phoneNum;
        // The "login" otpType asks for a login SMS code; RegisterPresenter sends "regist" to the
        // same endpoint.
        phonenum.otpType = "login";
        Network.api().sendOTP(new XRequest<>(phonenum))
                .compose(new ApiTransformer<ResponseSendOTP>(mView))
                .subscribe(new RespObserver<ResponseSendOTP>(mView) {
                    @Override
                    public void onResponse(ResponseSendOTP respModel) {
                        Log.d(TAG, "respModel: " + respModel.enableTime);
                        // This presenter is typed to LoginContract.View, so the success callback
                        // is forwarded only when mView also implements OTPLoginContract.View;
                        // other views get no success notice.
                        if (mView instanceof OTPLoginContract.View) {
                            ((OTPLoginContract.View) mView).showGetSmsShortCodeSucceed(respModel.last4MobileNo,
                                    respModel.enableTime);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        throwable.printStackTrace();
                    }
                });

    }

    @Override
    public void forgotPassword() {

    }

    private void toBindPhone(Activity activity) {
        // Opens UpdateUserMobileActivity from the given activity with no extras.
        Intent intent = new Intent(activity, UpdateUserMobileActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void thirdBindMoblie(String captIsuId, String phone, String verifyCode, String token) {
        // The response is treated as a login, just like the other login calls.
        ReqThirdBindModel bindModel = new ReqThirdBindModel();
        bindModel.phone = phone;
        bindModel.phoneCheckCode = verifyCode;
        if (!TextUtils.isEmpty(token)) {
            bindModel.dynamicToken = token;
        }
        // captIsuId is copied into actId only when non-empty; the dynamic token follows the same
        // rule.
        if (!TextUtils.isEmpty(captIsuId)) {
            bindModel.actId = captIsuId;
        }
        Network.api().thirdBind(new XRequest<>(bindModel))
                .compose(new ApiTransformer<ResponseLogin>(mView).setException(new GraphCodeException()))
                .subscribe(new RespObserver<ResponseLogin>(mView) {
                    @Override
                    public void onResponse(ResponseLogin respModel) {
                        Log.d(TAG, "login success by thirdBind !");
                        LoginUtil.handlerLoginRsp(mView.getContext(), respModel);
                        mView.showLoginSucceed(respModel.accessToken);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Only a GraphCodeException affects the view here; no fallback image-code
                        // check is made.
                        if (throwable instanceof GraphCodeException) {
                            mView.setNeedImgCode(true);
                            mView.refreshImageCode();
                        }
                        super.onError(throwable);
                        throwable.printStackTrace();
                    }
                });
    }

    public void unbind() {
        ReqUnbindModel unbindModel = new ReqUnbindModel();
        // The current access token from UserLoginInfo is sent as thirdClientId, and the Wechat
        // third type comes from Constants.
        unbindModel.thirdClientId = UserLoginInfo.getInstance().getAccessToken();
        unbindModel.thirdType = Constants.ThirdType.Wechat.getType();
        Network.api().unbind(new XRequest<>(unbindModel))
                .compose(new ApiTransformer<RespBaseModel>(mView))
                .subscribe(new RespObserver<RespBaseModel>(mView) {
                    // On success the WX-bound flag is cleared and the view gets logoutSuccess. No
                    // onError override exists, so failures get only RestObserver's own handling.
                    @Override
                    public void onResponse(RespBaseModel respModel) {
                        UserLoginInfo.getInstance().setWxBind(false);
                        mView.logoutSuccess();
                    }
                });
    }
}
