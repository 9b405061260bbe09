/*
 * Holds the fields shared by every page-view log payload and flattens them into an Android Parcel;
 * each subclass appends its own fields after these. Writing and reading follow one fixed order, so
 * writeToParcel and the Parcel constructor must always change together.
 */
package com.cyvenor.reporter.data.pv.lob;

import android.os.Parcel;
import android.os.Parcelable;

import com.rallerel.imgo.util.DeviceInfo;
import com.cyvenor.reporter.data.ILob;

public class BasePvLob implements ILob {
    // 投放
    public String cpid = "";
    // 水印
    public String fpid;
    public String idfa;
    // 首片自动播
    public String auto;
    public String fsf;
    public String fpos;
    //硬件唯一ID
    public String a_id = DeviceInfo.getDeviceId();
    // 用户年龄段
    public String ageMode;
    // C pa: 记录页面播放行为
    public String cpa;

    public BasePvLob() {
    }

    /**
     * Reads the seven strings in the exact order writeToParcel writes them; ageMode and cpa are
     * not part of this shared layout.
     */
    protected BasePvLob(Parcel in) {
        cpid = in.readString();
        fpid = in.readString();
        idfa = in.readString();
        auto = in.readString();
        fsf = in.readString();
        fpos = in.readString();
        a_id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cpid);
        dest.writeString(fpid);
        dest.writeString(idfa);
        dest.writeString(auto);
        dest.writeString(fsf);
        dest.writeString(fpos);
        dest.writeString(a_id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<BasePvLob> CREATOR = new Parcelable.Creator<BasePvLob>() {

        @Override
        public BasePvLob createFromParcel(Parcel in) {
            return new BasePvLob(in);
        }

        @Override
        public BasePvLob[] newArray(int size) {
            return new BasePvLob[size];
        }
    };


}
