/*
 * Edits the user's profile in two ways. updateInfo sends only the non-empty text fields inside an
 * XRequest. updateUserHeader builds a multipart form holding the channel, device id, access token,
 * timestamp and the photo. Both success paths write non-empty returned fields to UserInfoStore,
 * update LoginUtil, then call showSuccess with 0 for a text update or 1 for a header upload, so
 * the view can tell which one finished.
 */
package com.brilevel.bnmall.presenter.member;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.brilevel.bnmall.contract.member.UpdateUserInfoContract;
import com.brilevel.bnmall.model.XRequest;
import com.brilevel.bnmall.model.authentication.RespUserInfoModel;
import com.brilevel.bnmall.model.member.ReqUserinfoModel;
import com.brilevel.bnmall.network.Network;
import com.brilevel.bnmall.network.NetworkHelper;
import com.brilevel.bnmall.network.func.ApiTransformer;
import com.brilevel.bnmall.network.rx.RespObserver;
import com.brilevel.bnmall.presenter.BasePresenterImpl;
import com.brilevel.bnmall.utils.AndroidUtils;
import com.brilevel.bnmall.utils.LoginUtil;
import com.brilevel.bnmall.utils.UserInfoStore;
import com.brilevel.bnmall.utils.picture.PictureUtil;

import okhttp3.MultipartBody;

public class UpdateUserInfoPresenter extends BasePresenterImpl<UpdateUserInfoContract.View>
        implements UpdateUserInfoContract.Presenter {

    public UpdateUserInfoPresenter(@NonNull UpdateUserInfoContract.View view) {
        super(view);
    }

    @Override
    public void updateInfo(String nickname, String sex, String birthday) {
        ReqUserinfoModel model = new ReqUserinfoModel();
        // Null or empty arguments leave the matching model field unset, e.g. passing only a
        // nickname sends just nickName.
        if (!TextUtils.isEmpty(nickname)) {
            model.nickName = nickname;
        }
        if (!TextUtils.isEmpty(sex)) {
            model.sex = sex;
        }
        if (!TextUtils.isEmpty(birthday)) {
            model.birthday = birthday;
        }
        Network.api().updateUserInfo(new XRequest<>(model)).compose(new ApiTransformer<>(mView))
                .subscribe(new RespObserver<RespUserInfoModel>(mView) {
                    @Override
                    public void onResponse(RespUserInfoModel response) {
                        savaLocalInfo(response);
                        /**
                         * 设置用户信息到内存
                         */
                        LoginUtil.updateLoginUserInfo(response);
                        // 0 marks completion of the text-field update.
                        mView.showSuccess(0);
                    }
                });
    }

    @Override
    public void updateUserHeader(Uri contentUri) {
        PictureUtil.requesrPhotoFile(mView.getContext(), contentUri);

        MultipartBody.Part part = PictureUtil.formPartFromPhoto(mView.getContext(), contentUri, "headImg");
        // If the photo cannot be turned into a form part, an error is shown and no request is
        // sent.
        if (part == null) {
            mView.showErrorMessage("打开照片失败", new RuntimeException());
            return;
        }
        // This request is not wrapped in an XRequest, so channel, device, token and timestamp
        // travel as form fields beside the image; the timestamp is turned into a string by
        // concatenation.
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("_channel_id", "02")
                .addFormDataPart("_deviceId", AndroidUtils.getDeviceId())
                .addFormDataPart("accessToken", NetworkHelper.getAccessToken())
                .addFormDataPart("timestamp", NetworkHelper.getTimeStamp() + "")
                .addPart(part)
                .build();
        Network.api().uploadPortrait(body)
                .compose(new ApiTransformer<>(mView))
                .subscribe(new RespObserver<RespUserInfoModel>(mView) {
                    @Override
                    public void onResponse(RespUserInfoModel response) {
                        savaLocalInfo(response);
                        /**
                         * 设置用户信息到内存
                         */
                        LoginUtil.updateLoginUserInfo(response);
                        // 1 marks completion of the header upload.
                        mView.showSuccess(1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Each field is written only when the response value is non-empty, so an empty field keeps the
     * previously stored value. For example, a response with an image URL and empty sex updates
     * only the head image.
     */
    private void savaLocalInfo(RespUserInfoModel response) {
        Context context = mView.getContext().getApplicationContext();
        if (!TextUtils.isEmpty(response.getSex())) {
            UserInfoStore.setSex(context, response.getSex());
        }
        if (!TextUtils.isEmpty(response.getBirthday())) {
            UserInfoStore.setBrithday(context, response.getBirthday());
        }
        if (!TextUtils.isEmpty(response.getNickName())) {
            UserInfoStore.setNickname(context, response.getNickName());
        }
        if (!TextUtils.isEmpty(response.getImageUrl())) {
            UserInfoStore.setHeadImg(context, response.getImageUrl());
        }
    }
}
