/*
 * Version-check response whose string flags are read through helpers that compare them with "Y",
 * ignoring case, so any other value, null included, counts as no. getDesc turns
 * semicolon-separated text into separate lines.
 */
package com.brilevel.bnmall.model.update;

import android.text.TextUtils;

import com.brilevel.bnmall.model.RespBaseModel;

public class ResponseUpdateVersion extends RespBaseModel {

    /** 是否强制更新，Y 为强制 */
    private String force;

    /** APP 地址 */
    public String url;

    /** APP 版本名称 */
    public String versionNo;

    /** 校验值 */
    public String checksum;

    /** 描述 */
    private String desc;

    /** 是否是最新版本 */
    public String latest;

    /** 缓存策略，Y 为启用 */
    public String cachePolicy;

    /** 采集频率 */
    public long collectFreq;

    /**
     * 是否强制更新
     */
    public boolean isForceUpdate() {
        return "Y".equalsIgnoreCase(force);
    }

    /**
     * 是否是最新版本，未返回时视为最新
     */
    public boolean isLatestVersion() {
        // An absent or empty latest flag counts as up to date, so only an explicit value other
        // than "Y" reports that a newer version exists.
        if (TextUtils.isEmpty(latest)) {
            return true;
        } else {
            return "Y".equalsIgnoreCase(latest);
        }
    }

    /**
     * 缓存策略是否启用
     */
    public boolean isCachePolicyEnabled() {
        return "Y".equalsIgnoreCase(cachePolicy);
    }

    /**
     * 输出格式调整：分号替换为换行
     */
    public String getDesc() {
        if (!TextUtils.isEmpty(desc)) {
            // Both ASCII and full-width semicolons become newlines. desc itself is overwritten, so
            // later calls find no semicolons and return the same text.
            desc = desc.replaceAll(";", "\\\n");
            desc = desc.replaceAll("；", "\\\n");
        }
        return desc;
    }

    public void setForce(String force) {
        this.force = force;
    }
}
