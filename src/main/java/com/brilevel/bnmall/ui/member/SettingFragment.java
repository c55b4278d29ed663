/*
 * Settings screen that shows and clears the app's cache, opens about, update and rating actions,
 * and logs out. onViewCreated creates the presenter, shows logout only when logged in, and reads
 * the cache size on a background thread. It also throttles rating taps and, when
 * Config.NOT_PRODUCT is set, reveals the environment and client entries. clickBtn dispatches the
 * bound clicks by view id. It implements the login view contract, but only logoutSuccess has a
 * body.
 */
package com.brilevel.bnmall.ui.member;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.common.Config;
import com.brilevel.bnmall.contract.authentication.AccountLoginContract;
import com.brilevel.bnmall.model.UserLoginInfo;
import com.brilevel.bnmall.network.JsonCache;
import com.brilevel.bnmall.network.Network;
import com.brilevel.bnmall.presenter.authentication.AccountLoginPresenter;
import com.brilevel.bnmall.ui.BaseFragment;
import com.brilevel.bnmall.ui.ClientSettingActivity;
import com.brilevel.bnmall.ui.EnvSettingActivity;
import com.brilevel.bnmall.utils.AndroidUtils;
import com.brilevel.bnmall.utils.CacheUtils;
import com.brilevel.bnmall.utils.LoginUtil;
import com.brilevel.bnmall.utils.RxBus;
import com.brilevel.bnmall.utils.ToastUtil;
import com.brilevel.bnmall.utils.Utils;
import com.brilevel.bnmall.widget.LoadingWrap;
import com.brilevel.bnmall.widget.SettingItemView;
import com.brilevel.bnmall.widget.UpdateHelper;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 设置
 */

public class SettingFragment extends BaseFragment<AccountLoginPresenter>
        implements AccountLoginContract.View {

    /**
     * Its displayed text doubles as the "anything to clear" check in clickBtn.
     */
    @BindView(R.id.tv_cache_size)
    TextView mTvCacheSize;
    /**
     * Shows a loading state while a size read or clear is running, and content once the size text
     * is set.
     */
    @BindView(R.id.tv_clean_cache)
    LoadingWrap mLwClearCache;
    @BindView(R.id.go_rating)
    SettingItemView goRating;
    @BindView(R.id.env_setting)
    SettingItemView envSetting;
    @BindView(R.id.client_setting)
    SettingItemView clientSetting;
    @BindView(R.id.tv_logout)
    TextView logout;

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created on every view creation; clickBtn's logout path uses it.
        mPresenter = new AccountLoginPresenter(this);

        // Login state is read once when the view is created and is not re-read elsewhere in this
        // class.
        logout.setVisibility(UserLoginInfo.getInstance().isLogin() ? View.VISIBLE : View.GONE);
        getAndShowCacheSize();
        //去哪评分，跳转到应用市场
        RxView.clicks(goRating)
                .throttleFirst(1500L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    // throttleFirst(1500 ms) lets through the first tap only. A second tap 1 s
                    // later is dropped, while one 2 s later opens the store again.
                    @Override
                    public void accept(Object o) throws Exception {
                        gotoRate();
                    }
                });
        // The two entries are made visible only when Config.NOT_PRODUCT is true; otherwise they
        // keep the visibility set by the layout.
        if (Config.NOT_PRODUCT) {
            envSetting.setVisibility(View.VISIBLE);
            clientSetting.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Switches to loading, sums three caches on the io scheduler, then sets the text and shows
     * content on the main thread.
     */
    private void getAndShowCacheSize() {
        mLwClearCache.showLoading();
        Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(ObservableEmitter<Long> e) throws Exception {
                JsonCache cache = JsonCache.getInstance(mContext);
                // The total is Network's cache, plus JsonCache, plus CacheUtils' total, formatted
                // by Utils.getShowByteSize. For example, 1000 + 2000 + 0 is shown as the formatted
                // value of 3000.
                e.onNext(Network.cacheSize(mContext) + cache.cacheSize() + CacheUtils.getTotalCacheSize(mContext));
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long size) throws Exception {
                        mTvCacheSize.setText(Utils.getShowByteSize(size));
                        mLwClearCache.showContent();
                    }
                });
    }

    @OnClick({
            R.id.clean_layout, R.id.about_us, R.id.check_update,
            R.id.env_setting, R.id.tv_logout, R.id.client_setting
    })
    public void clickBtn(View view) {
        // Utils.isFastClick drops rapid repeats on top of the debouncing done by the binding.
        if (Utils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            // Spaces are removed before comparing, so both "0 KB" and "0KB" show the no-cache
            // toast instead of the confirmation dialog.
            case R.id.clean_layout:
                //清除缓存
                if (TextUtils.equals(mTvCacheSize.getText().toString().replaceAll(" ", ""), "0KB")) {
                    ToastUtil.showShortToast(R.string.no_cache);
                    return;
                }
                cleanCache();
                break;
            // Delegates to listener.replace with "about_us" and "setting".
            case R.id.about_us:
                //关于我们
                listener.replace("about_us", "setting");
                break;
            case R.id.check_update:
                //检测更新
                UpdateHelper.getInstance().checkUpdate(getActivity());
                break;
            case R.id.env_setting: //环境切换
                startActivity(new Intent(mContext, EnvSettingActivity.class));
                break;
            case R.id.client_setting:
                startActivity(new Intent(mContext, ClientSettingActivity.class));
                break;
            case R.id.tv_logout:
                //退出登录
                mPresenter.logout();
                break;
        }
    }

    /**
     * Login-form callbacks do nothing on this screen, and getInputImageCode returns null.
     */
    @Override
    public String getInputImageCode() {
        return null;
    }

    @Override
    public void refreshImageCode() {

    }

    @Override
    public void setNeedImgCode(boolean isShow) {

    }

    @Override
    public void showLoginSucceed(String username) {

    }

    @Override
    public void showFailedByWechat(String msg) {

    }

    @Override
    public void onUnionLoginSuccess(boolean isHasMobile) {

    }

    @Override
    public void showRegisterWechatUI() {

    }

    @Override
    public void showPasswordError(String message) {

    }


    /**
     * Clears only after confirmDialog's observable emits. The first map switches to loading, the
     * clearing map runs on the io scheduler, and the remaining size is shown on the main thread.
     */
    void cleanCache() {
        Utils.confirmDialog(mContext, getString(R.string.confirm_clear_cache))
                .map(new Function<Integer, Long>() {
                    @Override
                    public Long apply(Integer integer) throws Exception {
                        mLwClearCache.showLoading();
                        return 0L;
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        JsonCache cache = JsonCache.getInstance(mContext);

                        // All three caches are cleared, then re-measured, so any leftover bytes
                        // are shown rather than an assumed zero.
                        Network.clearCache(mContext);
                        cache.clearCache();
                        CacheUtils.clearAllCache(mContext);
                        return Network.cacheSize(mContext) + cache.cacheSize() + CacheUtils.getTotalCacheSize(mContext);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long size) throws Exception {
                        mTvCacheSize.setText(Utils.getShowByteSize(size));
                        mLwClearCache.showContent();
                    }
                });
    }

    /**
     * 去哪评分，跳转到应用市场
     */
    private void gotoRate() {
        // Opens the store page for this package through a market: URI. If no app handles it,
        // ActivityNotFoundException is caught and a toast is shown.
        Uri uri = Uri.parse("market://details?id=" + AndroidUtils.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showShortToast("尚未安装应用市场，无法评分");
        }
    }

    @Override
    public void noticeRegister(String userName) {

    }

    /**
     * Shows a toast, clears login through LoginUtil, posts NotifyUserInfo on RxBus for its
     * subscribers, then finishes the host activity.
     */
    @Override
    public void logoutSuccess() {
        ToastUtil.showShortToast("退出登录成功");
        LoginUtil.logoutSucceed(mContext);
        RxBus.getIntanceBus().post(new NotifyUserInfo());
        getActivity().finish();
    }

    @Override
    public String getStatusBarStyle() {
        return "STYLE_STATUS_BAR_WHITE";
    }
}
