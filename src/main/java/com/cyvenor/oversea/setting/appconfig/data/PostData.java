/*
 * Collects device and app details plus a list of model/version pairs, and parcels them together.
 * writeToParcel and the Parcel constructor walk the same sequence. The models list is placed after
 * channel rather than in declaration order, so the two methods must be kept in step with each
 * other, not with the field list.
 */
package com.cyvenor.oversea.setting.appconfig.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.mg.mgdc.interfaces.JsonInterface;

import java.util.ArrayList;
import java.util.List;

public class PostData implements JsonInterface, Parcelable {
    private static final long serialVersionUID = 7091706651808192530L;

    /**
     * Starts empty so a new instance can be filled straight away. The Parcel constructor replaces
     * it with the list it reads.
     */
    public List<PostDataModel> models=new ArrayList<>();
    public String osType;//手机系统
    public String appVersion;//App版本号
    public int versionCode;
    public String device;//设备号
    public String osVersion;//系统版本
    public String userId;//用户id
    public String did;//机器id
    public String ticket;//ticket
    public String channel;//渠道号
    public String cpuinfo;//cpu信息
    public String imgoplayerVersion;//imgo播放器版本信息
    public String chipMf;//芯片厂商信息
    public String src;//来源App

    public PostData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.osType);
        dest.writeString(this.appVersion);
        dest.writeInt(this.versionCode);
        dest.writeString(this.device);
        dest.writeString(this.osVersion);
        dest.writeString(this.userId);
        dest.writeString(this.did);
        dest.writeString(this.ticket);
        dest.writeString(this.channel);
        // writeTypedList writes the list size and then each PostDataModel through its own
        // writeToParcel. A null list writes -1 and is rebuilt as null, while an empty list comes
        // back empty.
        dest.writeTypedList(this.models);
        dest.writeString(this.cpuinfo);
        dest.writeString(this.imgoplayerVersion);
        dest.writeString(this.chipMf);
        dest.writeString(this.src);
    }

    public PostData(Parcel in) {
        this.osType = in.readString();
        this.appVersion = in.readString();
        this.versionCode = in.readInt();
        this.device = in.readString();
        this.osVersion = in.readString();
        this.userId = in.readString();
        this.did = in.readString();
        this.ticket = in.readString();
        this.channel = in.readString();
        // createTypedArrayList uses PostDataModel.CREATOR to rebuild each element into a new
        // ArrayList, at the same position where writeTypedList wrote it.
        this.models = in.createTypedArrayList(PostDataModel.CREATOR);
        this.cpuinfo = in.readString();
        this.imgoplayerVersion = in.readString();
        this.chipMf = in.readString();
        this.src = in.readString();
    }

    public static final Parcelable.Creator<PostData> CREATOR = new Parcelable.Creator<PostData>() {
        @Override
        public PostData createFromParcel(Parcel source) {
            return new PostData(source);
        }

        @Override
        public PostData[] newArray(int size) {
            return new PostData[size];
        }
    };
}
