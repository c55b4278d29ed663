/*
 * Member profile screen that shows the user's name, mobile number and avatar from the
 * UserLoginInfo singleton and offers four entries. Profile and account-safety taps ask the
 * base-class listener to replace this fragment, the address entry opens WebViewActivity on the
 * address-management URL, and the settings entry launches UserRelativeActivity with the setting
 * action. A NotifyUserInfo event on the RxBus re-runs showUserinfo so the header follows profile
 * changes.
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
import com.brilevel.bnmall.model.UserLoginInfo;
import com.brilevel.bnmall.network.BNUrl;
import com.brilevel.bnmall.ui.BaseFragment;
import com.brilevel.bnmall.ui.WebViewActivity;
import com.brilevel.bnmall.utils.ImageLoaderUtils;
import com.brilevel.bnmall.utils.RxBus;
import com.brilevel.bnmall.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

public class UserSettingFragment extends BaseFragment {

    @BindView(R.id.img_update_info)
    ImageView imgUpdateInfo;
    @BindView(R.id.ivUserPhoto)
    CircleImageView ivUserPhoto;
    @BindView(R.id.img_user_club)
    TextView imgUserClub;
    @BindView(R.id.user_login)
    TextView userName;
    @BindView(R.id.user_moblie)
    TextView userMobile;
    private long lastPressedTime = 0;

    public static UserSettingFragment newInstance() {
        UserSettingFragment fragment = new UserSettingFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered once per fragment instance in onCreate; each NotifyUserInfo event re-reads
        // the whole header from UserLoginInfo.
        registerRxBus(NotifyUserInfo.class, new Consumer<NotifyUserInfo>() {
            @Override
            public void accept(NotifyUserInfo notifyUserInfo) throws Exception {
                showUserinfo();
            }
        }, RxBus.getIntanceBus());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showUserinfo();
    }

    /**
     * Rebuilds the header entirely from UserLoginInfo: the edit icon is always shown, the club
     * label always hidden, and an empty or null customer name falls back to a fixed default label.
     */
    private void showUserinfo() {
        imgUpdateInfo.setVisibility(View.VISIBLE);
        imgUserClub.setVisibility(View.GONE);
        String name = TextUtils.isEmpty(UserLoginInfo.getInstance().getCustName())?"菁选用户":UserLoginInfo.getInstance().getCustName();
        userName.setText(name);
        userMobile.setText(UserLoginInfo.getInstance().getMobilePhone());
        // pic_head is passed for both image fallback arguments of the loader.
        ImageLoaderUtils.display(mContext,ivUserPhoto,UserLoginInfo.getInstance().getImageUrl(),
                R.drawable.pic_head,R.drawable.pic_head);

    }

    @OnClick({R.id.user_root, R.id.siv_add_manager, R.id.siv_account_safe, R.id.setting})
    public void clickEvent(View view) {
        // isFastClick gates every entry on top of the debouncing listener, so a tap too soon after
        // the previous one is dropped.
        if (Utils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.user_root:
                // The listener's replace gets update_info as the action to show and user_setting
                // as the one to return to; the account-safety case passes user_setting the same
                // way.
                listener.replace("update_info", "user_setting");
                break;
            case R.id.siv_add_manager:
                startActivity(new Intent(mContext, WebViewActivity.class).putExtra("url", BNUrl.ADDRESS_MNG));
                break;
            case R.id.siv_account_safe:
                listener.replace("account_safe", "user_setting");
                break;
            case R.id.setting:
                // Settings opens as its own activity rather than through replace, so back from it
                // closes that activity and returns here.
                startActivity(new Intent(mContext, UserRelativeActivity.class).putExtra("action", "setting"));
                break;
            default:
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_user_setting;
    }

    @Override
    public String getStatusBarStyle() {
        return "STYLE_STATUS_BAR_WHITE";
    }

}
