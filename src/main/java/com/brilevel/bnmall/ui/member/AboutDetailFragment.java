/*
 * Shows the app's version name as the right-hand text of a single setting row. The binding class
 * fills the version field and routes the row's clicks to showVersiong, and onViewCreated then
 * writes AndroidUtils.getVersionName() into that row.
 */
package com.brilevel.bnmall.ui.member;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.ui.BaseFragment;
import com.brilevel.bnmall.utils.AndroidUtils;
import com.brilevel.bnmall.widget.SettingItemView;

public class AboutDetailFragment extends BaseFragment {
    @BindView(R.id.version_code)
    SettingItemView version;

    @OnClick(R.id.version_code) public void showVersiong(View v){
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        version.setRightText(AndroidUtils.getVersionName());
    }

    /**
     * Takes no arguments, so the fragment is created without an arguments bundle.
     */
    public static AboutDetailFragment newInstance() {
        AboutDetailFragment fragment = new AboutDetailFragment();
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_about_detail;
    }

    @Override
    public String getStatusBarStyle() {
        return "STYLE_STATUS_BAR_WHITE";
    }

}
