/*
 * Holds one process-wide social login and sharing helper, built with QQ, WeChat and Weibo settings
 * and handed out through a static accessor.
 */
package com.brilevel.bnmall.utils;

import net.arvin.socialhelper.SocialHelper;

public class SocialUtil {
    /**
     * Created eagerly when the class loads, so the builder runs once and every getInstance caller
     * shares this helper.
     */
    private static SocialUtil sInstance = new SocialUtil();

    private SocialHelper socialHelper;

    private SocialUtil() {
        socialHelper = new SocialHelper.Builder()
                .setQqAppId("YOUR_QQ_APP_ID")
                .setWxAppId("YOUR_WX_APP_ID")
                .setWxAppSecret("YOUR_WX_APP_SECRET")
                .setWbAppId("YOUR_WB_APP_ID")
                .setWbRedirectUrl("https://api.weibo.com/oauth2/default.html")
                .build();
    }

    public static SocialUtil getInstance() {
        return sInstance;
    }

    public SocialHelper socialHelper() {
        return socialHelper;
    }

}
