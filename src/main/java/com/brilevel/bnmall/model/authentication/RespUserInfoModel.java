/*
 * Holds the user profile with one plain getter and setter per field and no logic; both lists use
 * ThirdBindModel, one for password settings and one for third-party account bindings.
 */
package com.brilevel.bnmall.model.authentication;

import com.brilevel.bnmall.model.RespBaseModel;

import java.util.List;

/**
 * User profile (queryPerInfo, updateUserInfo, saveHeadImg, and perInfo of a login).
 */
public class RespUserInfoModel extends RespBaseModel {

    private String phone;
    private String nickName;
    /**
     * Real name.
     */
    private String userName;
    /**
     * "0" female, "1" male.
     */
    private String sex;
    private String imageUrl;
    /**
     * yyyy-MM-dd
     */
    private String birthday;
    /**
     * Primitive, so it reads false, not null, when never set.
     */
    private boolean vip;
    /**
     * Password flags: type "loginPwd" / trade password, isOpen "Y".
     */
    private List<ThirdBindModel> safes;
    /**
     * Third-party accounts: type (WeChat "02"), isBind "Y".
     */
    private List<ThirdBindModel> thirdBinds;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Compare the text, e.g. "1".equals(getSex()), which gives false for null instead of throwing.
     */
    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Text in yyyy-MM-dd, so parsing it needs that same pattern; null when never set.
     */
    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    /**
     * Returns the stored list itself, null when never set; the login password entry is the one
     * whose type is "loginPwd".
     */
    public List<ThirdBindModel> getSafes() {
        return safes;
    }

    public void setSafes(List<ThirdBindModel> safes) {
        this.safes = safes;
    }

    /**
     * Null when never set, so check before looping over the entries.
     */
    public List<ThirdBindModel> getThirdBinds() {
        return thirdBinds;
    }

    public void setThirdBinds(List<ThirdBindModel> thirdBinds) {
        this.thirdBinds = thirdBinds;
    }
}
