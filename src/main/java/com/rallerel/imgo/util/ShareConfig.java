/*
 * Holds a share configuration: a redPoint int plus a list of ShareListBean entries, each
 * describing one share target by code, titles and flags. Both classes are Parcelable, and their
 * field names and the SerializedName annotation from Gson fix how JSON maps onto them. In each
 * class the Parcel constructor reads fields in exactly the order writeToParcel writes them, so the
 * two must always be changed together. isLeagel is the check that at least one entry exists.
 */
package com.rallerel.imgo.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class ShareConfig implements Parcelable, JsonInterface {

    public int redPoint;
    public List<ShareListBean> shareList;

    protected ShareConfig(Parcel in) {
        redPoint = in.readInt();
        // If a null list was written, createTypedArrayList returns null, so shareList can be null
        // after unparcelling.
        shareList = in.createTypedArrayList(ShareListBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(redPoint);
        dest.writeTypedList(shareList);
    }

    /**
     * True only for a non-null, non-empty list. An empty list coming from JSON counts as unusable,
     * the same as a missing one.
     */
    public boolean isLeagel() {
        if (this.shareList != null && !this.shareList.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * Parcel finds this field by name to rebuild instances, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<ShareConfig> CREATOR = new Creator<ShareConfig>() {
        @Override
        public ShareConfig createFromParcel(Parcel in) {
            return new ShareConfig(in);
        }

        @Override
        public ShareConfig[] newArray(int size) {
            return new ShareConfig[size];
        }
    };

    /**
     * Unlike ShareConfig, it has a public no-argument constructor, so entries can also be created
     * directly.
     */
    public static class ShareListBean implements Parcelable, JsonInterface {

        /**
         * 分享平台
         */
        public static final String SHARE_WB = "wb";//新浪微博
        public static final String SHARE_QQ = "qq";//qq好友
        public static final String SHARE_WX = "wx";//微信好友
        public static final String SHARE_PYQ = "pyq";//微信朋友圈
        public static final String SHARE_QQKJ = "qqkj";//qq空间
        public static final String SHARE_FZLJ = "fzlj";//复制链接
        public static final String SHARE_FACEBOOK = "facebook";//facebook
        public static final String SHARE_TWITTER = "twitter";//twitter

        public String code;
        /**
         * The JSON key "default" is a Java keyword, so the field is named _default and mapped back
         * to the key here.
         */
        @SerializedName("default")
        public int _default;
        public String rightTitle;
        public String title;
        public int needImage;

        public ShareListBean() {
        }

        /**
         * Order is code, _default, rightTitle, title, needImage. Any mismatch with writeToParcel
         * would shift every later value.
         */
        protected ShareListBean(Parcel in) {
            code = in.readString();
            _default = in.readInt();
            rightTitle = in.readString();
            title = in.readString();
            needImage = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(code);
            dest.writeInt(_default);
            dest.writeString(rightTitle);
            dest.writeString(title);
            dest.writeInt(needImage);
        }

        public static final Creator<ShareListBean> CREATOR = new Creator<ShareListBean>() {
            @Override
            public ShareListBean createFromParcel(Parcel in) {
                return new ShareListBean(in);
            }

            @Override
            public ShareListBean[] newArray(int size) {
                return new ShareListBean[size];
            }
        };
    }
}
