/*
 * In-memory holder for the user's token, H5 session, profile fields and third-party binding state,
 * kept as a lazily created process-wide singleton. The token is also persisted through
 * UserInfoStore: isLogin falls back to the store, and loginChangedUpdateToken writes both places.
 * Methods that touch the store need an application Context from the first getInstance call or from
 * setAppContext, or they throw IllegalStateException. clean wipes the store and installs a fresh
 * instance, so references to the old object keep stale data.
 */
package com.brilevel.bnmall.model;

import android.content.Context;
import android.text.TextUtils;

import com.brilevel.bnmall.model.authentication.ThirdBindModel;
import com.brilevel.bnmall.utils.UserInfoStore;

import java.util.List;

public class UserLoginInfo {
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile UserLoginInfo userInfo;

    // 用户登录token
    private String mAccessToken;

    /**
     * H5加密后的session
     */
    private String mSessionId;
    /**
     * H5测试环境正业环境session的对应域名
     */
    private String mDomain;

    /**
     * 更换账号后当前账号的UM-code
     */
    private String umNo;

    /**
     * 是否会员
     */
    private boolean isVip;

    private String userName;
    private String imageUrl;
    /**
     * Starts as an empty string rather than null, as does birthDay.
     */
    private String mobilePhone = "";
    private String idNo;
    private String userType;
    private String custName;
    private String idType;
    private String sex;
    private String birthDay = "";
    private boolean isTradePwdBind;
    private boolean isLoginPwdBind;
    private boolean wxBind;
    private boolean qqBind;
    private boolean sinaBind;
    private List<ThirdBindModel> safes;
    private List<ThirdBindModel> thirdBinds;

    /**
     * Only the application context is kept, so the singleton does not hold an Activity; it stays
     * null while every caller passes null.
     */
    private Context mAppContext;

    /**
     * A null context leaves mAppContext null; isLogin and loginChangedUpdateToken then throw until
     * setAppContext supplies one.
     */
    private UserLoginInfo(Context context) {
        if (context != null) {
            this.mAppContext = context.getApplicationContext();
        }
    }

    /**
     * The context is used only on the call that creates the instance; later calls ignore it and
     * return the existing object, even if that object has no context.
     */
    public static UserLoginInfo getInstance(Context context) {
        if (userInfo == null) {
            synchronized (UserLoginInfo.class) {
                if (userInfo == null)
                    userInfo = new UserLoginInfo(context);
            }
        }
        return userInfo;
    }

    /**
     * If this is the first call, the instance is created without a context.
     */
    public static UserLoginInfo getInstance() {
        return getInstance(null);
    }

    /**
     * True when a token is already in memory. Otherwise it loads the stored token, caches it in
     * mAccessToken as a side effect, and tests that. An empty stored token means logged out, and
     * the next call reads the store again.
     */
    public boolean isLogin() {
        if (mAppContext == null) {
            throw new IllegalStateException("UserLoginInfo didn't be set context!!!");
        }
        return !TextUtils.isEmpty(mAccessToken) || !TextUtils.isEmpty(mAccessToken = UserInfoStore
                .getAccessToken(mAppContext));
    }

    /**
     * 更换登录手机号更新token(非自动登陆时)
     *
     * @param accessToken
     */
    public void loginChangedUpdateToken(String accessToken) {
        // Checked before either write, so a missing context fails before memory and store can
        // disagree.
        if (mAppContext == null) {
            throw new IllegalStateException("UserLoginInfo didn't be set context!!!");
        }
        mAccessToken = accessToken;
        UserInfoStore.setAccessToken(mAppContext, accessToken);
    }

    public boolean isWxBind() {
        return wxBind;
    }

    public void setWxBind(boolean wxBind) {
        this.wxBind = wxBind;
    }

    public boolean isQqBind() {
        return qqBind;
    }

    public void setQqBind(boolean qqBind) {
        this.qqBind = qqBind;
    }

    public boolean isSinaBind() {
        return sinaBind;
    }

    public void setSinaBind(boolean sinaBind) {
        this.sinaBind = sinaBind;
    }

    public boolean isLoginPwdBind() {
        return isLoginPwdBind;
    }

    public void setLoginPwdBind(boolean loginPwdBind) {
        isLoginPwdBind = loginPwdBind;
    }

    public boolean isTradePwdBind() {
        return isTradePwdBind;
    }

    public void setTradePwdBind(boolean tradePwdBind) {
        isTradePwdBind = tradePwdBind;
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getSex() {
        return sex;
    }

    /**
     * Maps the display value back to the server code. 女 gives "0", 男 gives "1", empty or null
     * gives null, and any other text comes back unchanged.
     */
    public String getRealSex() {
        if (TextUtils.isEmpty(sex))
            return null;
        if (sex.equals("女")) {
            return "0";
        } else if (sex.equals("男")) {
            return "1";
        } else {
            return sex;
        }
    }

    /**
     * Stores display text for known codes, e.g. setSex("0") stores 女, which getRealSex turns back
     * into "0". A null argument throws NullPointerException because equals is called on it.
     */
    public void setSex(String sex) {
        if (sex.equals("0")) {
            this.sex = "女";
        } else if (sex.equals("1")) {
            this.sex = "男";
        } else {
            this.sex = sex;
        }
    }

    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    /**
     * Never returns null: a missing URL comes back as an empty string, as getUserName does for the
     * name.
     */
    public String getImageUrl() {
        return imageUrl == null ? "" : imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public void setSessionId(String sessionId) {
        mSessionId = sessionId;
    }

    public String getDomain() {
        return mDomain;
    }

    public void setDomain(String domain) {
        mDomain = domain;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public List<ThirdBindModel> getSafes() {
        return safes;
    }

    public void setSafes(List<ThirdBindModel> safes) {
        this.safes = safes;
    }

    public List<ThirdBindModel> getThirdBinds() {
        return thirdBinds;
    }

    public void setThirdBinds(List<ThirdBindModel> thirdBinds) {
        this.thirdBinds = thirdBinds;
    }

    /**
     * A null argument is ignored, so this cannot clear a context set earlier.
     */
    public void setAppContext(Context context) {
        if (context != null)
            this.mAppContext = context.getApplicationContext();
    }

    /**
     * 清除用户信息
     */
    public void clean(Context context) {
        // Locks the same monitor as getInstance, so no thread builds a second instance during the
        // swap.
        synchronized (UserLoginInfo.class) {
            UserInfoStore.clear(context);
            // Replaces the singleton instead of resetting fields. The given context goes to the
            // new instance, and callers must fetch it again through getInstance.
            userInfo = new UserLoginInfo(context);
        }
    }
}
