/*
 * One entry of a user's third-party or security binding list, with type, enabled and bound flags
 * kept as string codes. The is* helpers test only the type code.
 */
package com.brilevel.bnmall.model.authentication;

import android.text.TextUtils;

import com.brilevel.bnmall.common.Constants;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

public class ThirdBindModel {

    /**
     * 安全类型 00:微博 01:qq 02 微信
     */
    private String type;
    /**
     * 是否启用,00,启用 01,禁用'
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    private String isOpen;

    /**
     * 是否绑定,00,是 01,否'
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    private String isBind;


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    public String getIsBind() {
        return isBind;
    }

    public void setIsBind(String isBind) {
        this.isBind = isBind;
    }

    /**
     * A null type never equals these literals, so isQQ and isWb return false for it.
     */
    public boolean isQQ() {
        return TextUtils.equals(type, "01");
    }

    /**
     * Compares against the code from Constants.ThirdType instead of a literal as the other two
     * helpers do.
     */
    public boolean isWx() {
        return TextUtils.equals(type, Constants.ThirdType.Wechat.getType());
    }

    public boolean isWb() {
        return TextUtils.equals(type, "00");
    }
}
