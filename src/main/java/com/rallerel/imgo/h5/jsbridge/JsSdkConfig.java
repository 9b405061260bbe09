/*
 * Holds JS SDK settings that are read from JSON and passed between components as a Parcelable.
 */
package com.rallerel.imgo.h5.jsbridge;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.mg.mgdc.interfaces.JsonInterface;

public class JsSdkConfig implements Parcelable, JsonInterface {
    /**
     * The JSON key is switch, a Java keyword, so the field takes another name.
     */
    @SerializedName(value = "switch")
    public int jsswitch;
    public String[] url;
    public int sdkv2;
    public int webacc;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(jsswitch);
        dest.writeStringArray(url);
        dest.writeInt(sdkv2);
        dest.writeInt(webacc);
    }

    public JsSdkConfig() {
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them. Changing one side without the
     * other mixes up the values.
     */
    protected JsSdkConfig(Parcel in) {
        jsswitch = in.readInt();
        url = in.createStringArray();
        sdkv2 = in.readInt();
        webacc = in.readInt();
    }

    public static final Parcelable.Creator<JsSdkConfig> CREATOR = new Parcelable.Creator<JsSdkConfig>() {
        public JsSdkConfig createFromParcel(Parcel source) {
            return new JsSdkConfig(source);
        }

        public JsSdkConfig[] newArray(int size) {
            return new JsSdkConfig[size];
        }
    };
}
