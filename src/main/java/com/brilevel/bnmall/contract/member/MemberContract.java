/*
 * Declares the member page pair: the presenter queries user info, orders and coupons, and the view
 * shows lists or a success flag for each.
 */
package com.brilevel.bnmall.contract.member;

import com.brilevel.bnmall.model.order.RespOrderCountModel;
import com.brilevel.bnmall.model.shoppingcar.CouponModel;
import com.brilevel.bnmall.presenter.BasePresenter;
import com.brilevel.bnmall.ui.BaseView;

import java.util.List;

/**
 * Description: 我的
 */
public class MemberContract {

    public interface View extends BaseView {

        void showCouponInfo(List<CouponModel> info);

        void showOrderInfo(List<RespOrderCountModel.OrderItem> info);

        /**
         * Only a boolean comes back, so the view gets no user data here.
         */
        void updateUserInfo(boolean isSuccess);
    }

    public interface Presenter extends BasePresenter {

        void queryUserInfo();
        void getOrderDetail();
        void getCouponDetail(String orderType);
    }

}
