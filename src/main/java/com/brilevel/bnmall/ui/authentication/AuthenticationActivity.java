package com.brilevel.bnmall.ui.authentication;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.ui.BaseTitleActivity;
import com.brilevel.bnmall.ui.member.NotifyUserInfo;
import com.brilevel.bnmall.utils.RxBus;

import io.reactivex.disposables.Disposable;

/**
 * 登录页面: hosts AuthenticationFragment (quick login and account login) and closes, with RESULT_OK
 * for a caller that waits for a result, when a login succeeds.
 */
public class AuthenticationActivity extends BaseTitleActivity {

    private Disposable loginDisposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_content);
        setTvTitleText(R.string.login);
        if (savedInstanceState == null) {
            loadFormAction(AuthenticationFragment.newInstance(), false, true, false);
        }
        // The login fragments post NotifyUserInfo(true) once the login is stored.
        loginDisposable = RxBus.getIntanceBus().doSubscribe(NotifyUserInfo.class, info -> {
            if (info.needUpdate) {
                setResult(RESULT_OK);
                finish();
            }
        }, throwable -> { });
    }

    @Override
    protected void onDestroy() {
        loginDisposable.dispose();
        super.onDestroy();
    }
}
