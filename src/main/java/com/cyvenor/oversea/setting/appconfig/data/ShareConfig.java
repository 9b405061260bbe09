/*
 * Holds the share settings parsed from JSON: a red-point flag and a list of share channel entries.
 * Each entry carries a channel code, title texts and integer default and image flags. The outer
 * class and the nested entry are both Parcelable, writing their fields in a fixed order and
 * reading them back in that same order. The outer class passes its list through the entry's
 * CREATOR. isLeagel decides whether the config is worth using at all.
 */
package com.cyvenor.oversea.setting.appconfig.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class ShareConfig implements JsonInterface, Parcelable {

    private static final long serialVersionUID = 8579565624928384640L;

    public int redPoint;

    public List<ShareListBean> shareList;

    public static final int SHARE_TO_QQ = 0;

    public static final int SHARE_TO_ZONE = 1;

    public static class ShareListBean implements JsonInterface , Parcelable {

        private static final long serialVersionUID = -1462630306344880801L;


        public String code;
        /**
         * The JSON key is "default", which is a Java keyword, so Gson maps it onto _default
         * through SerializedName.
         */
        @SerializedName("default")
        public int _default;
        public String rightTitle;
        public String title;
        public int needImage;

        //分享渠道，其中定义了常量名称

        public static final String SHARE_WB = "wb"; //微博
        public static final String SHARE_WX = "wx"; // 微信
        public static final String SHARE_PYQ = "pyq"; // 朋友圈
        public static final String SHARE_QQKJ = "qqkj"; // qq空间
        public static final String SHARE_QQ = "qq"; //  QQ
        public static final String SHARE_FACEBOOK = "facebook"; //  FACEBOOK
        public static final String SHARE_TWITTER = "twitter"; //  TWITTER
        public static final String SHARE_FZLJ = "fzlj"; // 复制链接

        /**
         * Rebuilds entries from a parcel; ShareConfig's Parcel constructor passes this to
         * createTypedArrayList to restore the whole list.
         */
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

        public ShareListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.code);
            dest.writeInt(this._default);
            dest.writeString(this.rightTitle);
            dest.writeString(this.title);
            dest.writeInt(this.needImage);
        }

        public ShareListBean(Parcel in){
            this.code = in.readString();
            this._default = in.readInt();
            this.rightTitle = in.readString();
            this.title = in.readString();
            this.needImage = in.readInt();
        }

    }

    /**
     * True only when at least one share entry exists; a null list from JSON and an empty array
     * both give false, and the subscriber then skips storing the config.
     */
    public boolean isLeagel() {
        return shareList != null && !shareList.isEmpty();
    }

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.redPoint);
        // writeTypedList writes a count and then each entry through ShareListBean.writeToParcel; a
        // null list is recorded as such, so createTypedArrayList below yields null again.
        dest.writeTypedList(this.shareList);
    }

    public ShareConfig(Parcel in){
        this.redPoint = in.readInt();
        this.shareList = in.createTypedArrayList(ShareListBean.CREATOR);

    }

}
