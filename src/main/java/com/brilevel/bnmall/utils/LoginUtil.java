/*
 * Handles login and logout state for the app. After a login response, it stores the access token,
 * broadcasts the change and copies the profile into the UserLoginInfo singleton. Logout clears
 * that singleton, the network session and the contact id on LocationHelper's model, then
 * broadcasts again. Both broadcasts use the same local action, with an "isLogin" boolean extra, so
 * one receiver can handle both cases. isThirdBind and isPwdBind turn the bind and password lists
 * into flag arrays and also store those flags.
 */
package com.brilevel.bnmall.utils;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.brilevel.bnmall.model.UserLoginInfo;
import com.brilevel.bnmall.model.authentication.RespUserInfoModel;
import com.brilevel.bnmall.model.authentication.ResponseLogin;
import com.brilevel.bnmall.model.authentication.ThirdBindModel;
import com.brilevel.bnmall.network.Network;
import com.brilevel.bnmall.ui.mainscreen.homepage.LocationHelper;

import java.util.List;

public class LoginUtil {


    /**
     * Stores the token and broadcasts before the profile is copied, so a listener that reads
     * UserLoginInfo right away may still see the old profile fields. It returns true on every path
     * that completes.
     */
    public static boolean handlerLoginRsp(Context context, ResponseLogin responseLogin) {
        handlerLoginSucceed(context, responseLogin.accessToken);
        updateLoginUserInfo(responseLogin.perInfo);
        return true;
    }

    public static void handlerLoginSucceed(Context context, String token) {
        UserLoginInfo.getInstance().loginChangedUpdateToken(token);
        // LocalBroadcastManager keeps this broadcast inside the app process. Receivers tell login
        // from logout by the "isLogin" extra, not by the action.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.brilevel.bnmall.action.login_status_changed")
                .putExtra("isLogin", true));
    }

    public static void logoutSucceed(Context context) {
        // The application context is passed so the store is cleared without holding on to the
        // calling Activity.
        UserLoginInfo.getInstance().clean(context.getApplicationContext());
        Network.clearSession();
        // contactId lives on a static model, so it stays set across logins unless it is reset
        // here.
        LocationHelper.locationModel.contactId = null;
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.brilevel.bnmall.action.login_status_changed")
                .putExtra("isLogin", false));
    }

    public static void updateLoginUserInfo(RespUserInfoModel userInfo) {
        // A null profile leaves every stored field as it was.
        if (userInfo == null) return;
        try {
            UserLoginInfo userInfoStore = UserLoginInfo.getInstance();
            // Most fields keep their stored value when the response field is empty. For example,
            // an empty phone keeps the phone already stored.
            userInfoStore.setMobilePhone(TextUtils.isEmpty(userInfo.getPhone()) ? userInfoStore.getMobilePhone() : userInfo.getPhone());
            /////第三方绑定
            isThirdBind(userInfo.getThirdBinds());
            /////是否设置登录密码
            isPwdBind(userInfo.getSafes());
            userInfoStore.setCustName(TextUtils.isEmpty(userInfo.getNickName()) ? UserLoginInfo.getInstance().getCustName()
                    : userInfo.getNickName());
            userInfoStore.setVip(userInfo.isVip());
            // Unlike the other fields, an empty user name overwrites the stored value with ""
            // rather than keeping it.
            userInfoStore.setUserName(TextUtils.isEmpty(userInfo.getUserName()) ? "" : userInfo.getUserName());
            userInfoStore.setSex(TextUtils.isEmpty(userInfo.getSex()) ? userInfoStore.getSex() : userInfo.getSex());
            userInfoStore.setImageUrl(TextUtils.isEmpty(userInfo.getImageUrl()) ? userInfoStore.getImageUrl() : userInfo.getImageUrl());
            userInfoStore.setBirthDay(TextUtils.isEmpty(userInfo.getBirthday()) ? userInfoStore.getBirthDay() : userInfo.getBirthday());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 判断是否设置了登录 交易密码
     */
    public static boolean[] isPwdBind(List<ThirdBindModel> pwdList) {
        // Index 0 is the login-password flag and index 1 is the trade-password flag.
        boolean[] isPwd = {false, false};
        // A null or empty list returns all-false without touching the stored flags, so earlier
        // stored values survive.
        if (pwdList == null || pwdList.isEmpty()) return isPwd;
        for (ThirdBindModel pwdModel : pwdList) {
            if ("loginPwd".equals(pwdModel.getType())) {
                // The "loginPwd" entry matches "Y" ignoring case. Every other type is treated as
                // the trade password and needs an exact "Y".
                isPwd[0] = "Y".equalsIgnoreCase(pwdModel.getIsOpen());
            } else {
                // If several non-login entries appear, the last one in the list decides index 1.
                isPwd[1] = "Y".equals(pwdModel.getIsOpen());
            }
        }
        UserLoginInfo.getInstance().setLoginPwdBind(isPwd[0]);
        UserLoginInfo.getInstance().setTradePwdBind(isPwd[1]);
        return isPwd;
    }

    /**
     * 判断是否绑定了第三方平台
     */
    public static boolean[] isThirdBind(List<ThirdBindModel> bindList) {
        // The index order is sina=0, qq=1, wx=2, as the array comment states. The stored setters
        // read the same positions.
        boolean[] platforms = {false, false, false};   // sina,qq,wx
        // As in isPwdBind, an empty or null list returns early and leaves the stored bind flags
        // unchanged.
        if (bindList == null || bindList.isEmpty()) return platforms;
        for (ThirdBindModel platform : bindList) {
            // WeChat is checked first, so an entry for which more than one of isWx, isWb and isQQ
            // is true only sets the WeChat flag.
            if (platform.isWx()) {
                platforms[2] = "Y".equals(platform.getIsBind());
            } else if (platform.isWb()) {
                platforms[0] = "Y".equals(platform.getIsBind());
            } else if (platform.isQQ()) {
                platforms[1] = "Y".equals(platform.getIsBind());
            }
        }
        UserLoginInfo.getInstance().setWxBind(platforms[2]);
        UserLoginInfo.getInstance().setQqBind(platforms[1]);
        UserLoginInfo.getInstance().setSinaBind(platforms[0]);
        return platforms;
    }


}
