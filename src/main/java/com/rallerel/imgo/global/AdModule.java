/*
 * Holds three integer ad settings and flattens them into an Android Parcel and back, so instances
 * can travel inside Intents or Bundles; it also implements JsonInterface.
 */
package com.rallerel.imgo.global;

import android.os.Parcel;
import android.os.Parcelable;

import com.mg.mgdc.interfaces.JsonInterface;

public class AdModule implements Parcelable, JsonInterface {
    /**
     * 视频内暂停广告版本号
     */
    public int videoPPStatus;

    /**
     * 是否提前缓存广告素材
     */
    public int isADCache;

    /**
     * 是否启用广告SDK
     */
    public int useADSdk;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.videoPPStatus);
        dest.writeInt(this.isADCache);
        dest.writeInt(this.useADSdk);
    }

    /**
     * Reads the three ints in exactly the order writeToParcel writes them; reordering either side
     * silently moves values between fields, because a Parcel holds no field names.
     */
    protected AdModule(Parcel in) {
        this.videoPPStatus = in.readInt();
        this.isADCache = in.readInt();
        this.useADSdk = in.readInt();
    }

    /**
     * Android finds this field by the name CREATOR to rebuild instances, which is why it is public
     * static final.
     */
    public static final Parcelable.Creator<AdModule> CREATOR = new Parcelable.Creator<AdModule>() {
        @Override
        public AdModule createFromParcel(Parcel source) {
            return new AdModule(source);
        }

        @Override
        public AdModule[] newArray(int size) {
            return new AdModule[size];
        }
    };
}
