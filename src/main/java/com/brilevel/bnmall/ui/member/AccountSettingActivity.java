/*
 * Hosts one of three account screens, chosen by the "action" intent extra, and swaps in further
 * screens when a hosted fragment calls replace. The titles list runs alongside the fragment back
 * stack: each load appends its action, and onBackPressed drops the last action and restores the
 * title of the one before it, then pops the stack. The fragment field holds the most recently
 * loaded screen. onActivityResult forwards results only to that screen, and only when it is an
 * UpdateUserInfoFragment.
 */
package com.brilevel.bnmall.ui.member;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.ui.BaseFragment;
import com.brilevel.bnmall.ui.BaseTitleActivity;

import java.util.LinkedList;

public class AccountSettingActivity extends BaseTitleActivity implements BaseFragment.setOnReplaceListener{
    /**
     * Actions shown so far, oldest first; onBackPressed never removes the first entry, so the
     * launch action always stays in the list.
     */
    private LinkedList<String> titles = new LinkedList<>();
    private Fragment fragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_content);
        // With no intent or an empty action there is nothing to show, so the activity closes at
        // once.
        if(getIntent() == null){
            finish();
            return;
        }

        String action = getIntent().getStringExtra("action");
        if(TextUtils.isEmpty(action)){
            finish();
            return;
        }
        setTitle(action);
        titles.add(action);

        fragment = getFragment(action);
        loadFormAction(fragment,false,false,false);
    }

    private Fragment getFragment(String action) {
        // Null is mapped to "" because a switch on a null String throws NullPointerException.
        if(action == null){
            action = "";
        }
        Fragment fragment = null;
        // An action with no case here, such as "setpwd", leaves fragment null, and that null is
        // what the caller receives.
        switch (action){
            case "user_setting":
                fragment = UserSettingFragment.newInstance();
                ((UserSettingFragment)fragment).setListener(this);
                break;
            case "account_safe":
                fragment = UserSafeFragment.newInstance();
                ((UserSafeFragment)fragment).setListener(this);
                break;
            case "update_info":
                fragment = UpdateUserInfoFragment.newInstance();
                break;
        }
        return fragment;
    }

    private void setTitle(String action) {
        if(action == null){
            action = "";
        }
        switch (action){
            case "user_setting":
                setTvTitleText(R.string.account_setting);
                break;
            case "account_safe":
                setTvTitleText(R.string.account_safe);
                break;
            case "update_info":
                setTvTitleText(R.string.personal_data);
                break;
            case "setpwd":
                setTvTitleText(R.string.set_pwd);
                break;
            default:
                // An unknown action blanks the title instead of leaving the previous one in place.
                setTvTitleText("");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        titles.clear();
        super.onDestroy();
    }

    @Override
    public void replace(String action,String flag) {
        setTitle(action);
        titles.add(action);

        fragment = getFragment(action);
        loadFormAction(fragment,true,true,true);
    }

    @Override
    public void onBackPressed() {
        if(getSupportFragmentManager().getBackStackEntryCount()>0){
            // The size check keeps the launch title. With titles [user_setting, account_safe],
            // back removes account_safe and shows the user_setting title again. With only
            // [user_setting], the list is left as it is.
            if(!titles.isEmpty() && titles.size() > 1){
                titles.removeLast();
                setTitle(titles.getLast());
            }
            getSupportFragmentManager().popBackStack();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the latest screen receives the result; earlier fragments on the back stack do not.
        if(fragment != null && fragment instanceof UpdateUserInfoFragment){
            fragment.onActivityResult(requestCode,resultCode,data);
        }
    }
}
