/*
 * Carries one extra tab's settings between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor must handle the five fields in the same order (title, channelId,
 * jumpKind, pageUrl, pre), or values land in the wrong fields. CREATOR exposes that constructor to
 * the framework.
 */
package com.rallerel.oversea.main.fragment;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class ExtraTabData implements Parcelable {

    public String title;// 标题
    public String channelId;// 频道id
    public int jumpKind; // 跳转类型
    public String pageUrl; // 页面地址
    public int pre; // 预加载

    /**
     * jumpKind 7 selects the channel view and 9 the H5 page; any other value makes both checks
     * false.
     */
    public boolean isShowChannel() {
        return jumpKind == 7;
    }

    public boolean isShowH5Page() {
        return jumpKind == 9;
    }

    public ExtraTabData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeString(channelId);
        parcel.writeInt(jumpKind);
        parcel.writeString(pageUrl);
        parcel.writeInt(pre);
    }

    public ExtraTabData(Parcel parcel) {
        title = parcel.readString();
        channelId = parcel.readString();
        jumpKind = parcel.readInt();
        pageUrl = parcel.readString();
        pre = parcel.readInt();
    }

    public static final Creator<ExtraTabData> CREATOR = new Creator<ExtraTabData>() {
        @Override
        public ExtraTabData createFromParcel(Parcel in) {

            return new ExtraTabData(in);
        }

        @Override
        public ExtraTabData[] newArray(int size) {

            return new ExtraTabData[size];
        }
    };
}
