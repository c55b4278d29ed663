// Stand-in for SocialHelper (net.arvin.socialhelper): a WeChat web-page share (to a chat or to Moments).
package net.arvin.socialhelper.entities;

import android.graphics.Bitmap;

public class WXShareEntity extends ShareEntity {
    private WXShareEntity(boolean isTimeLine, String url, String title, String description) {
        params.putBoolean("isTimeLine", isTimeLine);
        params.putString("url", url);
        params.putString("title", title);
        params.putString("description", description);
    }

    public static ShareEntity createWebPageInfo(boolean isTimeLine, String url, Bitmap thumb, String title,
                                                String description) {
        WXShareEntity entity = new WXShareEntity(isTimeLine, url, title, description);
        entity.params.putParcelable("thumb", thumb);
        return entity;
    }

    public static ShareEntity createWebPageInfo(boolean isTimeLine, String url, int thumbRes, String title,
                                                String description) {
        WXShareEntity entity = new WXShareEntity(isTimeLine, url, title, description);
        entity.params.putInt("thumbRes", thumbRes);
        return entity;
    }
}
