/*
 * Share payload with image, link, title, content and store number, passed between Android
 * components as a Parcelable. Parcel reads are positional, so writeToParcel and the Parcel
 * constructor must handle the five strings in the same order. A new field has to be added at the
 * same place in both.
 */
package com.brilevel.bnmall.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareInfoModel implements Parcelable {
    public String picture;//图片地址
    public String url;//分享链接地址
    public String title;//标题
    public String content;//内容
    public String needStoreNo;//门店no

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.picture);
        dest.writeString(this.url);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.needStoreNo);
    }

    public ShareInfoModel() {
    }

    protected ShareInfoModel(Parcel in) {
        this.picture = in.readString();
        this.url = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.needStoreNo = in.readString();
    }

    /**
     * The framework looks up this static CREATOR field by name to rebuild instances;
     * createFromParcel delegates to the protected constructor.
     */
    public static final Parcelable.Creator<ShareInfoModel> CREATOR = new Parcelable.Creator<ShareInfoModel>() {
        @Override
        public ShareInfoModel createFromParcel(Parcel source) {
            return new ShareInfoModel(source);
        }

        @Override
        public ShareInfoModel[] newArray(int size) {
            return new ShareInfoModel[size];
        }
    };
}
