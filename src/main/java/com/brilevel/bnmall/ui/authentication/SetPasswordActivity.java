/*
 * Runs the password-setting flow. onCreate shows a ValidateCodeFragment whose title comes from the
 * "title" intent extra, and registers this activity as its listener. When the code check passes,
 * replace either loads SetPasswordFragment for "login_pwd" or starts SetPayPasswordActivity and
 * finishes.
 */
package com.brilevel.bnmall.ui.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.ui.BaseFragment;
import com.brilevel.bnmall.ui.BaseTitleActivity;
import com.brilevel.bnmall.ui.member.SetPasswordFragment;
import com.brilevel.bnmall.ui.member.SetPayPasswordActivity;

public class SetPasswordActivity extends BaseTitleActivity implements BaseFragment.setOnReplaceListener {
    private String title;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_content);
        title = getIntent().getStringExtra("title");
        setTvTitleText(title);
        ValidateCodeFragment fragment = ValidateCodeFragment.newInstance(title);
        fragment.setListener(this);
        loadFormAction(fragment, false, false, false);
    }

    @Override
    public void replace(String action, String phone) {
        if (action.equals("login_pwd")) {
            // Any action other than "login_pwd" is treated as the pay-password path.
            loadFormAction(SetPasswordFragment.newInstance(), true, true, true);
        } else {
            startActivity(new Intent(this, SetPayPasswordActivity.class));
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the activity outright, whichever fragment is currently loaded.
        finish();
    }
}
