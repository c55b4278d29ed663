// Stand-in for SocialHelper (net.arvin.socialhelper): no social SDK (QQ, Weibo) is here and no social app is
// installed, so every login and share answers at once through the callback's socialError("未安装...") ("... is not installed").
// Nothing is sent to WeChat, so a WeChat answer handed on by the WXEntryActivity has nobody waiting and is dropped.
package net.arvin.socialhelper;

import android.app.Activity;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseResp;

import net.arvin.socialhelper.callback.SocialCallback;
import net.arvin.socialhelper.callback.SocialLoginCallback;
import net.arvin.socialhelper.callback.SocialShareCallback;
import net.arvin.socialhelper.entities.ShareEntity;

public class SocialHelper {
    private static final String TAG = "SocialHelper";

    private final Builder builder;

    private SocialHelper(Builder builder) {
        this.builder = builder;
    }

    public Builder getBuilder() {
        return builder;
    }

    public void loginWX(Activity activity, SocialLoginCallback callback) {
        notInstalled("微信", callback);
    }

    public void loginQQ(Activity activity, SocialLoginCallback callback) {
        notInstalled("QQ", callback);
    }

    public void loginWB(Activity activity, SocialLoginCallback callback) {
        notInstalled("微博", callback);
    }

    public void shareWX(Activity activity, ShareEntity shareInfo, SocialShareCallback callback) {
        notInstalled("微信", callback);
    }

    /** A WeChat answer (from the WXEntryActivity). */
    public void onWXResp(BaseResp resp) {
        Log.d(TAG, "WeChat answer type " + resp.getType() + " errCode " + resp.errCode
                + " dropped: no WeChat request is pending");
    }

    private static void notInstalled(String app, SocialCallback callback) {
        if (callback != null) {
            callback.socialError("未安装" + app);
        }
    }

    public static class Builder {
        private String qqAppId;
        private String wxAppId;
        private String wxAppSecret;
        private String wbAppId;
        private String wbRedirectUrl;

        public Builder setQqAppId(String qqAppId) {
            this.qqAppId = qqAppId;
            return this;
        }

        public Builder setWxAppId(String wxAppId) {
            this.wxAppId = wxAppId;
            return this;
        }

        public Builder setWxAppSecret(String wxAppSecret) {
            this.wxAppSecret = wxAppSecret;
            return this;
        }

        public Builder setWbAppId(String wbAppId) {
            this.wbAppId = wbAppId;
            return this;
        }

        public Builder setWbRedirectUrl(String wbRedirectUrl) {
            this.wbRedirectUrl = wbRedirectUrl;
            return this;
        }

        public String getWxAppId() {
            return wxAppId;
        }

        public SocialHelper build() {
            return new SocialHelper(this);
        }
    }
}
