/*
 * Loads the member page: order counts, coupons and a refresh of the user's profile. The order and
 * coupon requests turn off both the loading indicator and the default error handler, so they do
 * not block or interrupt the page. queryUserInfo patches UserLoginInfo with locally stored values
 * for any field the server left empty. It then passes the response to
 * LoginUtil.updateLoginUserInfo and finally tells the view whether the refresh succeeded.
 */
package com.brilevel.bnmall.presenter.member;

import android.content.Context;
import android.text.TextUtils;

import com.brilevel.bnmall.contract.member.MemberContract;
import com.brilevel.bnmall.model.ReqBaseModel;
import com.brilevel.bnmall.model.UserLoginInfo;
import com.brilevel.bnmall.model.XRequest;
import com.brilevel.bnmall.model.authentication.RespUserInfoModel;
import com.brilevel.bnmall.model.order.RespOrderCountModel;
import com.brilevel.bnmall.model.shoppingcar.CouponModel;
import com.brilevel.bnmall.model.shoppingcar.ReqCouponModel;
import com.brilevel.bnmall.model.shoppingcar.RespCouponInfo;
import com.brilevel.bnmall.network.Network;
import com.brilevel.bnmall.network.func.ApiTransformer;
import com.brilevel.bnmall.network.rx.RespObserver;
import com.brilevel.bnmall.presenter.BasePresenterImpl;
import com.brilevel.bnmall.utils.LoginUtil;
import com.brilevel.bnmall.utils.UserInfoStore;

import java.util.List;

public class MemberPresenter extends BasePresenterImpl<MemberContract.View> implements MemberContract.Presenter {

    public MemberPresenter(MemberContract.View view) {
        super(view);
    }

    @Override
    public void getOrderDetail() {
        ReqBaseModel model = new ReqBaseModel();
        // The loading indicator and default error handler are both switched off when subscribing;
        // onError only delegates to the base class.
        Network.api().queryOrderInfo(new XRequest<>(model)).compose(new ApiTransformer<>(mView))
                .subscribe(new RespObserver<RespOrderCountModel>(mView) {
                    @Override
                    public void onResponse(RespOrderCountModel response) {
                        List<RespOrderCountModel.OrderItem> list = response.getList();
                        mView.showOrderInfo(list);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                }.showLoadingIndicator(false).useDefaultErrorHandler(false));
    }

    /**
     * 查询优惠券信息
     */
    @Override
    public void getCouponDetail(String queryMode) {
        // queryMode is forwarded as-is; this presenter does not check its value.
        ReqCouponModel model = new ReqCouponModel();
        model.queryMode = queryMode;
        Network.api().queryCouponInfo(new XRequest<>(model)).compose(new ApiTransformer<>(mView))
                .subscribe(new RespObserver<RespCouponInfo>(mView) {
                    @Override
                    public void onResponse(RespCouponInfo response) {
                        // The coupon list is handed straight to the view, so a null list reaches
                        // showCouponInfo unchanged.
                        List<CouponModel> list = response.getCoupons();
                        mView.showCouponInfo(list);
                    }

                }.showLoadingIndicator(false).useDefaultErrorHandler(false));
    }

    /**
     * 更新用户最新信息
     */
    @Override
    public void queryUserInfo() {
        Network.api().queryUserInfo(new XRequest<>(new ReqBaseModel()))
                .compose(new ApiTransformer<>(mView))
                .subscribe(new RespObserver<RespUserInfoModel>(mView) {
                    @Override
                    public void onResponse(RespUserInfoModel response) {
                        // The local backfill runs before LoginUtil.updateLoginUserInfo, and the
                        // view is told of success only after both have finished.
                        saveLocalInfo(response);
                        LoginUtil.updateLoginUserInfo(response);
                        mView.updateUserInfo(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view learns of the failure before the base handler runs.
                        mView.updateUserInfo(false);
                        super.onError(e);
                    }
                });
    }

    /**
     * Only fields the server returned empty are touched here, and each is filled from
     * UserInfoStore into UserLoginInfo. For example, an empty nickName with sex "M" copies the
     * stored nickname into custName and leaves sex alone here.
     */
    private void saveLocalInfo(RespUserInfoModel response) {
        String nickName = response.getNickName();
        String sex = response.getSex();
        String birthday = response.getBirthday();
        String imageUrl = response.getImageUrl();
        // The application context is taken from the view, so the view must still supply a context
        // when the response arrives.
        Context context = mView.getContext().getApplicationContext();
        UserLoginInfo userinfo = UserLoginInfo.getInstance();
        //如果服务器返回的数据为空则保存原有的数据
        if (TextUtils.isEmpty(nickName)) {
            nickName = UserInfoStore.getNickname(context);
            userinfo.setCustName(nickName);
        }
        if (TextUtils.isEmpty(sex)) {
            sex = UserInfoStore.getSex(context);
            userinfo.setSex(sex);
        }
        if (TextUtils.isEmpty(birthday)) {
            birthday = UserInfoStore.getBrithday(context);
            userinfo.setBirthDay(birthday);
        }
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = UserInfoStore.getHeadImg(context);
            userinfo.setImageUrl(imageUrl);
        }
    }
}
