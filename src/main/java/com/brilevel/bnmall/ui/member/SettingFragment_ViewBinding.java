/*
 * Assigns SettingFragment's six view fields and routes six clickable views to clickBtn, keeping
 * each click view so unbind can detach its listener. env_setting, client_setting and tv_logout are
 * both fields and click targets. clean_layout, about_us and check_update are click-only.
 * tv_cache_size, tv_clean_cache and go_rating are field-only; go_rating's taps are handled by
 * RxView in the fragment. unbind nulls the fields, detaches the listeners, then calls the base
 * unbind, and throws if called twice.
 */
package com.brilevel.bnmall.ui.member;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.ui.BaseFragment_ViewBinding;
import com.brilevel.bnmall.widget.LoadingWrap;
import com.brilevel.bnmall.widget.SettingItemView;

public class SettingFragment_ViewBinding extends BaseFragment_ViewBinding {
    private SettingFragment target;

    /**
     * One field per click target, so unbind can clear exactly the listener it set.
     */
    private View envSettingClick;
    private View clientSettingClick;
    private View logoutClick;
    private View cleanLayoutClick;
    private View aboutUsClick;
    private View checkUpdateClick;

    @UiThread
    public SettingFragment_ViewBinding(final SettingFragment target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // ButterKnife's findRequiredViewAsType fails with the quoted description if the id is
        // missing or has a different type.
        target.mTvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'mTvCacheSize'", TextView.class);
        target.mLwClearCache = Utils.findRequiredViewAsType(source, R.id.tv_clean_cache, "field 'mLwClearCache'", LoadingWrap.class);
        // No click listener is attached to go_rating here; the fragment subscribes to its clicks
        // with RxView.
        target.goRating = Utils.findRequiredViewAsType(source, R.id.go_rating, "field 'goRating'", SettingItemView.class);
        view = Utils.findRequiredView(source, R.id.env_setting, "field 'envSetting' and method 'clickBtn'");
        target.envSetting = Utils.castView(view, R.id.env_setting, "field 'envSetting'", SettingItemView.class);
        envSettingClick = view;
        // All six listeners forward to the same clickBtn, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBtn(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.client_setting, "field 'clientSetting' and method 'clickBtn'");
        target.clientSetting = Utils.castView(view, R.id.client_setting, "field 'clientSetting'", SettingItemView.class);
        clientSettingClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBtn(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_logout, "field 'logout' and method 'clickBtn'");
        target.logout = Utils.castView(view, R.id.tv_logout, "field 'logout'", TextView.class);
        logoutClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBtn(p0);
            }
        });
        // The description names only the method because clean_layout has no matching field in the
        // fragment.
        view = Utils.findRequiredView(source, R.id.clean_layout, "method 'clickBtn'");
        cleanLayoutClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBtn(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.about_us, "method 'clickBtn'");
        aboutUsClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBtn(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.check_update, "method 'clickBtn'");
        checkUpdateClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBtn(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SettingFragment target = this.target;
        // A null target means this binding was already unbound, so the second call throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCacheSize = null;
        target.mLwClearCache = null;
        target.goRating = null;
        target.envSetting = null;
        target.clientSetting = null;
        target.logout = null;

        // Detaching listeners stops clicks from reaching a fragment whose view fields are now
        // null.
        envSettingClick.setOnClickListener(null);
        envSettingClick = null;
        clientSettingClick.setOnClickListener(null);
        clientSettingClick = null;
        logoutClick.setOnClickListener(null);
        logoutClick = null;
        cleanLayoutClick.setOnClickListener(null);
        cleanLayoutClick = null;
        aboutUsClick.setOnClickListener(null);
        aboutUsClick = null;
        checkUpdateClick.setOnClickListener(null);
        checkUpdateClick = null;

        // The base binding releases its own views after this class has cleared its own.
        super.unbind();
    }
}
