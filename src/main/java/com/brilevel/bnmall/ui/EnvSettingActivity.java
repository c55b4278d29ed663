/*
 * Screen, active only in non-release builds, that switches the back-end environment held in
 * Config.env and persists the choice with Store. It then logs the user out and exits the app.
 */
package com.brilevel.bnmall.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilevel.bnmall.BuildConfig;
import com.brilevel.bnmall.ExitApplication;
import com.brilevel.bnmall.R;
import com.brilevel.bnmall.common.Config;
import com.brilevel.bnmall.model.UserLoginInfo;
import com.brilevel.bnmall.utils.Store;
import com.brilevel.bnmall.utils.ToastUtil;

public class EnvSettingActivity extends BaseTitleActivity {
    @BindView(R.id.currentEnv)
    TextView currentEnv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_env_setting);
        setTvTitleText("环境设置");
        currentEnv.setText("当前环境："+ Config.env.name);
    }

    @OnClick({R.id.developmentEnv, R.id.testFVTEnv, R.id.testUATEnv})
    void onClick(View v) {
        // In release builds taps are ignored and the environment never changes.
        if (BuildConfig.BUILD_TYPE.equals("release")) {
            return;
        }

        // Each button maps to an enum position (developmentEnv 0, testFVTEnv 1, testUATEnv 2), so
        // Config.Environment must keep at least three constants in that order.
        int index = 0;
        switch (v.getId()) {
            case R.id.developmentEnv:
                index = 0;
                break;
            case R.id.testFVTEnv:
                index = 1;
                break;
            case R.id.testUATEnv:
                index = 2;
                break;
        }
        Config.env = Config.Environment.values()[index];
        Store.saveEnvironment(this, Config.env);
        currentEnv.setText("当前环境："+ Config.env.name);
        ToastUtil.showShortToast("已设置为:" + Config.env.name);

        //退出登录和关闭应用
        UserLoginInfo.getInstance().clean(getApplicationContext());
        // The stored login is cleared before exit, so no session carries over into the newly
        // chosen environment.
        ExitApplication.getInstance().appExit(getApplicationContext());
    }
}
