/*
 * Sets up app-wide state once per process in a fixed order: it stores itself for getInstance,
 * loads the saved server environment into Config.env, then initialises login info, networking,
 * push and UmengUtils.
 */
package com.brilevel.bnmall;

import android.app.Application;

import com.brilevel.bnmall.common.Config;
import com.brilevel.bnmall.model.UserLoginInfo;
import com.brilevel.bnmall.network.Network;
import com.brilevel.bnmall.push.PushUtil;
import com.brilevel.bnmall.utils.Store;
import com.brilevel.bnmall.utils.UmengUtils;

public class XApplication extends Application {

    private static XApplication instance;

    public static XApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run.
        instance = this;
        Config.env = Store.loadEnvironment(this);
        UserLoginInfo.getInstance(this);
        Network.init(this);
        PushUtil.init(this);
        UmengUtils.init();
    }
}
