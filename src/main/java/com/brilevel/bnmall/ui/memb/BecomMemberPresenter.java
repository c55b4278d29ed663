/*
 * Backs the become-member screen. getMemberInfo passes the cached login user's name, sex and
 * birthday straight to the view. commitInfo checks the three values, sends them to the
 * update-user-info API and reports the outcome through onCommitInfoResult. On success it also
 * stores the returned profile as the login user's info and posts a NotifyUserInfo event on RxBus.
 */
package com.brilevel.bnmall.ui.memb;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.brilevel.bnmall.model.UserLoginInfo;
import com.brilevel.bnmall.model.XRequest;
import com.brilevel.bnmall.model.authentication.RespUserInfoModel;
import com.brilevel.bnmall.model.member.ReqUserinfoModel;
import com.brilevel.bnmall.network.Network;
import com.brilevel.bnmall.network.func.ApiTransformer;
import com.brilevel.bnmall.network.rx.RespObserver;
import com.brilevel.bnmall.presenter.BasePresenterImpl;
import com.brilevel.bnmall.ui.member.NotifyUserInfo;
import com.brilevel.bnmall.utils.LoginUtil;
import com.brilevel.bnmall.utils.RxBus;

public class BecomMemberPresenter extends BasePresenterImpl<BecomeMemberContract.View> implements BecomeMemberContract.Presenter {

    public BecomMemberPresenter(@NonNull BecomeMemberContract.View view) {
        super(view);
    }

    @Override
    public void loadData(boolean isLoadMore) {

    }

    @Override
    public void getMemberInfo() {
        UserLoginInfo userLoginInfo = UserLoginInfo.getInstance();
        mView.onGetInfoResult(userLoginInfo.getUserName(), userLoginInfo.getSex(), userLoginInfo.getBirthDay());
    }

    @Override
    public void commitInfo(String userName, String sex, String birthDay) {
        ReqUserinfoModel userinfoModel = new ReqUserinfoModel();
        // Any null or empty value ends the call with a failure and the data-format message before
        // a request is made.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(sex) || TextUtils.isEmpty(birthDay)) {
            mView.onCommitInfoResult(false, "数据格式不对");
            return;
        }
        userinfoModel.userName = userName;
        userinfoModel.sex = sex;
        userinfoModel.birthday = birthDay;
        Network.api().updateUserInfo(new XRequest<>(userinfoModel))
                .compose(new ApiTransformer<>(mView))
                .subscribe(new RespObserver<RespUserInfoModel>(mView) {
                    @Override
                    public void onResponse(RespUserInfoModel respUserInfo) {
                        // The local login info is updated first, so it already holds the server's
                        // reply when NotifyUserInfo is posted and the view is told of success.
                        LoginUtil.updateLoginUserInfo(respUserInfo);
                        RxBus.getIntanceBus().post(new NotifyUserInfo(false));
                        mView.onCommitInfoResult(true, "升级会员成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base error handling runs first, then the view gets the exception's
                        // message, which may be null.
                        super.onError(e);
                        mView.onCommitInfoResult(false, e.getMessage());
                    }
                });
    }

}
