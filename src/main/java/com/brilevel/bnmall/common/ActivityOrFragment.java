package com.brilevel.bnmall.common;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

/**
 * Holds either a support Fragment or a FragmentActivity, so a helper can start activities and
 * show dialogs from either. Results of startActivityForResult go to the held one.
 */
public class ActivityOrFragment {

    private final Fragment mFragment;
    private final FragmentActivity mActivity;

    public ActivityOrFragment(Fragment fragment) {
        mFragment = fragment;
        mActivity = null;
    }

    public ActivityOrFragment(FragmentActivity activity) {
        mFragment = null;
        mActivity = activity;
    }

    public Context context() {
        return mFragment != null ? mFragment.getActivity() : mActivity;
    }

    public FragmentManager getFragmentManager() {
        return mFragment != null ? mFragment.getFragmentManager() : mActivity.getSupportFragmentManager();
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        if (mFragment != null) {
            mFragment.startActivityForResult(intent, requestCode);
        } else {
            mActivity.startActivityForResult(intent, requestCode);
        }
    }
}
