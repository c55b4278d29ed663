/*
 * Hosts one member-related screen chosen by the "action" string extra, mapping that action to a
 * fragment and to a title resource. onCreate reads the extra, builds the fragment with
 * getFragment, sets the title and loads it. Fragments that get this activity as their listener can
 * call replace to swap in another action's fragment, and the caller's action is remembered in
 * title. onBackPressed pops that back stack and restores the remembered title, or falls back to
 * normal back handling when nothing was replaced.
 */
package com.brilevel.bnmall.ui.member;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.ui.BaseFragment;
import com.brilevel.bnmall.ui.BaseTitleActivity;

/**
 * 用户详情相关页面承载的Activity
 */
public class UserRelativeActivity extends BaseTitleActivity implements BaseFragment.setOnReplaceListener {

    /**
     * Action of the fragment that last requested a replace, used by onBackPressed to restore the
     * title; it stays empty until replace is first called, so a back press before that leaves the
     * title alone.
     */
    private String title = "";
    private boolean isNeedHide = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_content);

        // mSwipeRefresh comes from the base class and may be absent, hence the null check;
        // pull-to-refresh is switched off for these screens.
        if (mSwipeRefresh != null) {
            mSwipeRefresh.setEnabled(false);
        }

        if (getIntent() == null) {
            finish();
            return;
        }

        String action = getIntent().getStringExtra("action");
        // Without an action (null or empty) there is nothing to show, so the activity closes
        // instead of displaying an empty container.
        if (TextUtils.isEmpty(action)) {
            finish();
            return;
        }

        Fragment fragment = getFragment(action);

        setTitle(action);
        loadFormAction(fragment, false, true, false);

    }

    /**
     * Builds a new fragment for an action; only setting and user_safe get this activity as their
     * replace listener. A null action becomes empty first because a switch on a null String
     * throws, and any unknown action yields null.
     */
    private Fragment getFragment(String action) {
        action = action == null ? "" : action;
        BaseFragment fragment = null;
        switch (action) {
            case "setting":
                fragment = SettingFragment.newInstance();
                fragment.setListener(this);
                break;
            case "shop_list":
                fragment = StoreListFragment.newInstance();
                break;
            case "user_safe":
                fragment = UserSafeFragment.newInstance();
                fragment.setListener(this);
                break;
            case "about_us":
                fragment = AboutDetailFragment.newInstance();
                break;
            case "login_pwd":
                fragment = SetPasswordFragment.newInstance();
                break;
        }
        return fragment;
    }

    @Override
    public void replace(String changedAction, String originAction) {
        this.title = originAction;
        setTitle(changedAction);
        loadFormAction(getFragment(changedAction), true, true, true);
    }

    /**
     * Overloads setTitle with a String action key; a null or unknown action clears the title text
     * rather than leaving the previous one.
     */
    private void setTitle(String action) {
        action = action == null ? "" : action;
        switch (action) {
            case "setting":
                setTvTitleText(R.string.setting);
                break;
            case "shop_list":
                setTvTitleText(R.string.store_list);
                break;
            case "user_safe":
                setTvTitleText(R.string.account_safe);
                break;
            case "about_us":
                setTvTitleText(R.string.about_us);
                break;
            case "login_pwd":
                setTvTitleText(R.string.login_pwd);
                break;
            default:
                setTvTitleText("");
        }
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            if (!TextUtils.isEmpty(title)) {
                setTitle(title);
            }
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }
}
