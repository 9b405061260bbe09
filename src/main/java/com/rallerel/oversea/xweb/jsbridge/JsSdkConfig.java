/*
 * Holds the JS SDK settings, filled from JSON by field name and carried between components as a
 * Parcelable. writeToParcel and the Parcel constructor must write and read the four fields in the
 * same order: switch, url, sdkv2, webacc.
 */
package com.rallerel.oversea.xweb.jsbridge;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.mg.mgdc.interfaces.JsonInterface;

/**
 * js-sdk 的配置
 */

public class JsSdkConfig implements JsonInterface, Parcelable {

    /**
     * The JSON key is switch, which cannot be a Java field name, so it maps to jsswitch.
     */
    @SerializedName("switch")
    public int jsswitch;

    public String[] url;

    public int sdkv2;

    public int webacc;


    public JsSdkConfig() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(jsswitch);
        parcel.writeStringArray(url);
        parcel.writeInt(sdkv2);
        parcel.writeInt(webacc);
    }

    public static final Creator<JsSdkConfig> CREATOR = new Creator<JsSdkConfig>() {
        public JsSdkConfig createFromParcel(Parcel source) {
            return new JsSdkConfig(source);
        }

        public JsSdkConfig[] newArray(int size) {
            return new JsSdkConfig[size];
        }
    };

    /**
     * Reads in the order writeToParcel wrote; a null url array comes back as null.
     */
    public JsSdkConfig(Parcel in) {
        jsswitch = in.readInt();
        url = in.createStringArray();
        sdkv2 = in.readInt();
        webacc = in.readInt();
    }
}
