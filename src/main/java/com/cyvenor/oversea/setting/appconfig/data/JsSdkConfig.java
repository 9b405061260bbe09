/*
 * Holds the JS SDK settings: an on/off switch, a URL array and two more int flags. They are
 * parceled in declaration order.
 */
package com.cyvenor.oversea.setting.appconfig.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.mg.mgdc.interfaces.JsonInterface;

public class JsSdkConfig implements JsonInterface, Parcelable {


    /**
     * switch is a Java keyword, so this annotation tells Gson to map the JSON key "switch" onto
     * jsswitch.
     */
    @SerializedName("switch")
    public int jsswitch;
    public String[] url;
    public int sdkv2;
    public int webacc;//web全局加速开关


    public JsSdkConfig() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.jsswitch);
        // A null array is allowed. writeStringArray writes a length of -1, and createStringArray
        // in the constructor turns that back into null, not into an empty array.
        dest.writeStringArray(this.url);
        dest.writeInt(this.sdkv2);
        dest.writeInt(this.webacc);
    }

    public JsSdkConfig(Parcel in) {
        this.jsswitch = in.readInt();
        this.url = in.createStringArray();
        this.sdkv2 = in.readInt();
        this.webacc = in.readInt();
    }

    public static final Parcelable.Creator<JsSdkConfig> CREATOR = new Parcelable.Creator<JsSdkConfig>() {
        @Override
        public JsSdkConfig createFromParcel(Parcel source) {
            return new JsSdkConfig(source);
        }

        @Override
        public JsSdkConfig[] newArray(int size) {
            return new JsSdkConfig[size];
        }
    };

}
