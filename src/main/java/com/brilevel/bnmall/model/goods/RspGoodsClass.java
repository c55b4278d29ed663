/*
 * Holds the two category lists of a category reply, the active classes and the goods classes. Each
 * ShelfCLassItem can hold child items of the same type. An item can be passed between Android
 * components as a Parcelable: it writes its five string fields and then its child list, which
 * writes each child the same way.
 */
package com.brilevel.bnmall.model.goods;

import android.os.Parcel;
import android.os.Parcelable;

import com.brilevel.bnmall.model.RespBaseModel;

import java.util.ArrayList;
import java.util.List;

public class RspGoodsClass extends RespBaseModel {

    // 购物车分类
    public List<ShelfCLassItem> activeClassList;
    // 商品分类
    public List<ShelfCLassItem> classList;

    public static class ShelfCLassItem implements Parcelable {

        // 当前分类的子分类
        public List<ShelfCLassItem> subClasses;
        // 购物车分类 - 编码
        public String activeClassCode;
        // 商品分类 - level
        public String classLevel;
        // 分类名称
        public String className;
        // 分类编码
        public String classNo;
        public String forwardType;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the read order in the Parcel constructor, field for
            // field. Swapping two writes would silently swap those values when the item is
            // rebuilt.
            dest.writeString(this.activeClassCode);
            dest.writeString(this.classLevel);
            dest.writeString(this.className);
            dest.writeString(this.classNo);
            dest.writeString(this.forwardType);
            // Children are written last, and each child goes through its own writeToParcel, so one
            // call writes a whole nested tree.
            dest.writeList(this.subClasses);
        }

        public ShelfCLassItem() {
        }

        protected ShelfCLassItem(Parcel in) {
            this.activeClassCode = in.readString();
            this.classLevel = in.readString();
            this.className = in.readString();
            this.classNo = in.readString();
            this.forwardType = in.readString();
            // A fresh list is assigned before readList fills it, so subClasses is never null after
            // unparcelling.
            this.subClasses = new ArrayList<>();
            in.readList(this.subClasses, ShelfCLassItem.class.getClassLoader());
        }

        /**
         * Android looks up this static field, which must be named CREATOR, to rebuild items. That
         * includes the child items that readList restores.
         */
        public static final Parcelable.Creator<ShelfCLassItem> CREATOR = new Parcelable.Creator<ShelfCLassItem>() {
            @Override
            public ShelfCLassItem createFromParcel(Parcel source) {
                return new ShelfCLassItem(source);
            }

            @Override
            public ShelfCLassItem[] newArray(int size) {
                return new ShelfCLassItem[size];
            }
        };
    }
}
