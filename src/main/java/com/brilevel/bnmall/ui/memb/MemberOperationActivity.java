/*
 * Hosts one member screen chosen by a string extra. onCreate reads the type, and getFragment maps
 * it to the sign-up or member card fragment and registers this activity as that fragment's replace
 * listener. The fragment is then loaded into the content layout, and it later calls replace to
 * show or hide the title bar and set its text.
 */
package com.brilevel.bnmall.ui.memb;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.ui.BaseFragment;
import com.brilevel.bnmall.ui.BaseTitleActivity;

public class MemberOperationActivity extends BaseTitleActivity implements BaseFragment.setOnReplaceListener {
	public static String OPERATION_TYPE_KEY = "operation_type_key";

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_content);
		Intent intent = getIntent();
		if (intent == null) {
			finish();
			return;
		}

		// A missing or unknown type yields null, so no fragment is loaded and the content layout
		// stays empty.
		Fragment fragment = getFragment(intent.getStringExtra(OPERATION_TYPE_KEY));
		if (fragment != null)
			loadFormAction(fragment, false, true, false);
	}

	private Fragment getFragment(String type) {
		if (type == null) {
			return null;
		}
		BaseFragment fragment = null;
		switch (type) {
			case "operation_type_become_member":
				fragment = new BecomeMemberFragment();
				break;
			case MemberCardFragment.OPERATION_TYPE_MEMBER_CARD:
				fragment = new MemberCardFragment();
				break;
		}

		if (fragment != null) {
			fragment.setListener(this);
		}

		return fragment;
	}

	@Override
	public void replace(String type, String models) {
		// Only null hides the title; any other value shows it, including an empty string, and
		// MemberCardFragment passes null.
		if (models == null) {
			setTitleVisible(false);
		} else {
			setTitleVisible(true);
		}
		setTvTitleText(models);
	}
}
