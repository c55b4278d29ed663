/*
 * Shows the member centre tab: the user's avatar and nickname, four order-status counters and a
 * coupon count, plus entries that open settings, store, address and order pages. When logged in,
 * MemberPresenter loads user info, coupons and order counts and reports back through
 * updateUserInfo, showCouponInfo and showOrderInfo. When logged out, showUserinfo(false) shows the
 * login prompt and zeroes the counters. onHiddenChanged and onResume refresh the data when the tab
 * becomes visible, and they share the change flag so a resume while hidden skips the requests. An
 * RxBus NotifyUserInfo event either re-queries the user or just redraws the header.
 */
package com.brilevel.bnmall.ui.member;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.contract.member.MemberContract;
import com.brilevel.bnmall.model.UserLoginInfo;
import com.brilevel.bnmall.model.order.RespOrderCountModel;
import com.brilevel.bnmall.model.shoppingcar.CouponModel;
import com.brilevel.bnmall.network.BNUrl;
import com.brilevel.bnmall.presenter.member.MemberPresenter;
import com.brilevel.bnmall.ui.BaseFragment;
import com.brilevel.bnmall.ui.WebViewActivity;
import com.brilevel.bnmall.ui.memb.MemberCardFragment;
import com.brilevel.bnmall.ui.memb.MemberOperationActivity;
import com.brilevel.bnmall.utils.ImageLoaderUtils;
import com.brilevel.bnmall.utils.RxBus;
import com.brilevel.bnmall.utils.Utils;
import com.brilevel.bnmall.widget.CommonCornerView;
import com.brilevel.bnmall.widget.SettingItemView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 个人中心
 */
public class MemberCenterFragment extends BaseFragment<MemberContract.Presenter> implements MemberContract.View {
    @BindView(R.id.ivUserPhoto)
    CircleImageView ivUserPhoto;//用户头像
    @BindView(R.id.user_login)
    TextView userName;//用户昵称
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.check_all_order)
    SettingItemView checkAllOrder;//查看全部订单
    @BindView(R.id.tvInPendingPayment)
    CommonCornerView tvInPendingPayment;//订单待支付
    @BindView(R.id.tvInPendingDelivery)
    CommonCornerView tvInPendingDelivery;//订单待发货
    @BindView(R.id.tvInPendingTakeDelivery)
    CommonCornerView tvInPendingTakeDelivery;//订单待自提
    @BindView(R.id.tvInDispatched)
    CommonCornerView tvDispatched;//订单已配送
    @BindView(R.id.sivUsrCoupon)
    SettingItemView sivUsrCoupon;//用户优惠券

    /**
     * Reassigned from UserLoginInfo.getInstance() in onViewCreated and onResume; showUserinfo
     * reads the name and image URL from it.
     */
    private UserLoginInfo loginInfo;
    /**
     * 是否需要刷新
     */
    private boolean change = true;
    /**
     * Set to true by updateUserInfo(false). While true, onHiddenChanged and onResume skip
     * queryUserInfo. Only a later updateUserInfo(true) clears it, reached through onViewCreated or
     * a NotifyUserInfo event with needUpdate, since those query regardless of this flag.
     */
    private boolean netError = false;


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The presenter is created here, after onCreate has already registered the RxBus consumer
        // that uses it.
        mPresenter = new MemberPresenter(this);
        loginInfo = UserLoginInfo.getInstance();
        if (loginInfo.isLogin()) {
            mPresenter.queryUserInfo();
        } else {
            showUserinfo(false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An event arriving before onViewCreated finds mPresenter null, so the re-query is skipped
        // by the check below.
        registerRxBus(NotifyUserInfo.class, new Consumer<NotifyUserInfo>() {
            @Override
            public void accept(NotifyUserInfo info) throws Exception {
                if (info.needUpdate) {
                    if (mPresenter != null) {
                        mPresenter.queryUserInfo();
                    }
                } else {
                    showUserinfo(UserLoginInfo.getInstance().isLogin());
                }
            }
        }, RxBus.getIntanceBus());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //需要刷新数据
        if (mInitFinished && !hidden) {
            if (UserLoginInfo.getInstance().isLogin()) {

                // The user-info query is skipped once updateUserInfo() last reported false. Coupons
                // and orders are still refreshed.
                if (!netError) {
                    mPresenter.queryUserInfo();
                }

                mPresenter.getCouponDetail("3");//刷新优惠券数量
                mPresenter.getOrderDetail();//订单数

            }
            // change is true only when the tab is shown after init. Hiding it, or a call before
            // init finishes, sets it false so onResume skips refreshing; for example, resuming the
            // app while another tab is in front sends no requests from here.
            change = true;
        } else {
            change = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on each resume so showUserinfo reads the current login instance.
        loginInfo = UserLoginInfo.getInstance();
        if (mInitFinished) {
            if (change && UserLoginInfo.getInstance().isLogin()) {

                if (!netError) {
                    mPresenter.queryUserInfo();
                }

                mPresenter.getCouponDetail("3");//刷新
                mPresenter.getOrderDetail();//刷新订单数
            }
        }
    }


    @Override
    public void showCouponInfo(List<CouponModel> items) {
        // Precondition: items is non-null. An empty list blanks the text; otherwise the list size
        // fills coupon_count, so three coupons produce that string with 3.
        if (items.isEmpty()) {
            sivUsrCoupon.setRightText("");
            return;
        }
        String txt = getString(R.string.coupon_count, items.size());
        sivUsrCoupon.setRightText(txt);
    }

    @Override
    public void updateUserInfo(boolean flag) {
        // The inverse of the flag records netError; the flag selects the logged-in or logged-out
        // header.
        netError = !flag;
        showUserinfo(flag);

    }


    @OnClick({R.id.check_all_order, R.id.img_user_club, R.id.ivUserPhoto, R.id.iv_setting, R.id.user_login, R.id.tvInPendingPayment, R.id.tvInPendingDelivery, R.id.tvInDispatched, R.id.tvInPendingTakeDelivery, R.id.sivMemberBenefits, R.id.sivUsrCoupon, R.id.sivStoreList, R.id.sivAddressManager, R.id.sivSetting, 2131231467})
    public final void clickEvent(View view) {
        // Counts as logged out when the session says so, or when the header shows no name or the
        // logged-out label that showUserinfo(false) writes. The header text therefore decides as
        // well as the session.
        boolean isNotLogin = !UserLoginInfo.getInstance().isLogin() || TextUtils.isEmpty(userName.getText().toString()) || TextUtils.equals("马上登录", userName.getText().toString());
        Intent intent = null;
        // Web pages are opened through toWebViewAct and leave intent null. img_user_club starts
        // nothing.
        switch (view.getId()) {
            case R.id.img_user_club:
                break;
            case R.id.iv_setting:
                // iv_setting and sivSetting build the same setting intent.
                intent = new Intent(mContext, UserRelativeActivity.class)
                        .putExtra("action", "setting");
                break;
            case R.id.ivUserPhoto:
            case R.id.user_login:
                // Only this branch and user_qr_code consult isNotLogin; every other branch opens
                // its target either way.
                if (isNotLogin) {
                    intent = getLoginIntent();
                } else {
                    intent = new Intent(mContext, AccountSettingActivity.class)
                            .putExtra("action", "user_setting");
                }
                break;
            case R.id.tvInPendingPayment:
                toWebViewAct(mContext, BNUrl.WAIT_PAY);
                break;
            case R.id.tvInPendingDelivery:
                toWebViewAct(mContext, BNUrl.WAITING_DELIVERY);
                break;
            case R.id.tvInDispatched:
                toWebViewAct(mContext, BNUrl.WAIT_RECEIVE);
                break;
            case R.id.tvInPendingTakeDelivery:
                toWebViewAct(mContext, BNUrl.WAIT_PICK);
                break;
            case R.id.sivMemberBenefits:
                intent = new Intent(mContext, WebViewActivity.class)
                        .putExtra("url", BNUrl.MEMBER_URL).putExtra("title", "会员权益");
                break;
            case R.id.sivUsrCoupon:
                toWebViewAct(mContext, BNUrl.COUPON_URL);
                break;
            case R.id.check_all_order:
                toWebViewAct(mContext, BNUrl.ALL_ORDER);
                break;
            case R.id.sivStoreList:
                intent = new Intent(mContext, UserRelativeActivity.class)
                        .putExtra("action", "shop_list");
                break;
            case R.id.sivAddressManager:
                toWebViewAct(mContext, BNUrl.ADDRESS_MNG);
                break;
            case R.id.sivSetting:
                intent = new Intent(mContext, UserRelativeActivity.class)
                        .putExtra("action", "setting");
                break;
            case R.id.user_qr_code:
                intent = isNotLogin ? getLoginIntent() : new Intent(mContext, MemberOperationActivity.class)
                        .putExtra(MemberOperationActivity.OPERATION_TYPE_KEY, MemberCardFragment.OPERATION_TYPE_MEMBER_CARD);
                break;
        }
        // Web-page branches and img_user_club leave intent null, so nothing more is started for
        // them.
        if (intent != null) {
            startActivity(intent);
        }
    }


    private void showUserinfo(boolean isLogin) {
        // An empty customer name falls back to a default nickname, which is shown only when
        // isLogin is true.
        String nickName = TextUtils.isEmpty(loginInfo.getCustName()) ? "莁选用户" : loginInfo.getCustName();
        userName.setText(isLogin ? nickName : "马上登录");
        if (isLogin) {
            ImageLoaderUtils.display(mContext, ivUserPhoto, loginInfo.getImageUrl(), R.drawable.pic_head, R.drawable.pic_head);
        } else {
            // Logging out resets the avatar to pic_head, blanks the coupon text and zeroes all
            // four counters, so counts from an earlier session do not remain.
            ivUserPhoto.setImageResource(R.drawable.pic_head);
            sivUsrCoupon.setRightText("");
            tvInPendingPayment.setCount(0);//待支付数量
            tvInPendingTakeDelivery.setCount(0);//待自提数量
            tvDispatched.setCount(0);//已配送
            tvInPendingDelivery.setCount(0);//待发货
        }


    }

    @Override
    public void showOrderInfo(List<RespOrderCountModel.OrderItem> items) {

        // Statuses not listed below are ignored, and a counter whose status is missing from items
        // keeps its previous value. For example, if WAIT_PAY is absent, tvInPendingPayment is not
        // reset to 0. Count strings are turned into ints by Utils.parseInt.
        for (RespOrderCountModel.OrderItem item : items) {
            switch (item.getOrderStatus()) {
                case "WAIT_PAY":
                    tvInPendingPayment.setCount(Utils.parseInt(item.getCount()));//待支付数量
                    break;
                case "WAIT_RECEIPT":
                    tvDispatched.setCount(Utils.parseInt(item.getCount()));//已配送
                    break;
                case "WAIT_DELIVERED":
                    tvInPendingDelivery.setCount(Utils.parseInt(item.getCount()));//待发货
                    break;
                case "WAIT_SELF_RECEIPT":
                    tvInPendingTakeDelivery.setCount(Utils.parseInt(item.getCount()));//待自提
                    break;
            }
        }
    }


    @Override
    public int getContentViewId() {
        return R.layout.fragment_member_center;
    }
}
