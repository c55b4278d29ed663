/*
 * Hosts the two login pages in a tab strip: a pager whose adapter builds a quick-login page at
 * position 0 and an account-login page at position 1, with the tab layout mirroring the pager's
 * titles. The adapter is installed in onActivityCreated, once the bound views exist. The current
 * page index is written to the saved state so a recreated fragment reopens on the same tab. The
 * tab indicator is adjusted in a posted runnable, which runs only after the current pass of the
 * main thread's queue.
 */
package com.brilevel.bnmall.ui.authentication;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.ui.BaseFragment;
import com.brilevel.bnmall.utils.Utils;

public class AuthenticationFragment extends BaseFragment {

    /**
     * Bundle key under which the pager's current page index is saved and read back.
     */
    private static final String SAVED_KEY_TAB_INDEX = "tabIndex";

    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    public static AuthenticationFragment newInstance() {
        return new AuthenticationFragment();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_authernication;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Posting defers the indicator change until the tab layout has been attached and laid out,
        // rather than running it while the view is still being created.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                Utils.setIndicator(mTabLayout);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initPageAdapter(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The pager can be null when state is saved while no view is bound, so nothing is written
        // then and a restore falls back to the first tab.
        if (mViewPager != null) {
            outState.putInt(SAVED_KEY_TAB_INDEX, mViewPager.getCurrentItem());
        }
    }

    private void initPageAdapter(@Nullable Bundle savedInstanceState) {
        // The child fragment manager makes the page fragments belong to this fragment, so they are
        // saved and restored along with it.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return QuickLoginFragment.newInstance();
                    case 1:
                        return AccountLoginFragment.newInstance();
                }
                // Only positions 0 and 1 are ever requested, because getCount returns 2.
                return null;
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                switch (position) {
                    case 0:
                        return getString(R.string.quick_login);
                    case 1:
                        return getString(R.string.account_login);
                }
                return null;
            }
        };
        mViewPager.setAdapter(adapter);
        // Creates one tab per adapter page, labelled with getPageTitle, and keeps tab selection
        // and pager position in step.
        mTabLayout.setupWithViewPager(mViewPager);

        if (savedInstanceState != null) {
            // getInt yields 0 when the key is absent, so the first tab is the fallback; a saved 1
            // reopens the account-login tab.
            int tabIndex = savedInstanceState.getInt(SAVED_KEY_TAB_INDEX);
            mViewPager.setCurrentItem(tabIndex);
        }
    }

}
