/*
 * Holds a single integer WebP status, parcelled as one int; the subscriber copies it into a global
 * and also persists it.
 */
package com.cyvenor.oversea.setting.appconfig.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.mg.mgdc.interfaces.JsonInterface;

public class WebpConfig implements JsonInterface, Parcelable {

    private static final long serialVersionUID = 7124911968471834829L;
    /**
     * Stored by the subscriber under the "webp_switch" preference exactly as received, with no
     * range check.
     */
    public int status;

    public static final Creator<WebpConfig> CREATOR = new Creator<WebpConfig>() {
        @Override
        public WebpConfig createFromParcel(Parcel in) {
            return new WebpConfig(in);
        }

        @Override
        public WebpConfig[] newArray(int size) {
            return new WebpConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
    }
    public WebpConfig(Parcel in){
        this.status = in.readInt();
    }
}
