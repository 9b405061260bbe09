/*
 * Parcelable, JSON-mappable config made of an int status and a nested ApmInternalConfig that
 * carries one int, lag. The outer parcel holds status followed by the nested object written with
 * writeParcelable. The constructor that reads it must keep that order and supply a class loader to
 * rebuild the nested type.
 */
package com.cyvenor.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.mg.mgdc.interfaces.JsonInterface;

public class ApmConfig implements Parcelable, JsonInterface {

    private static final long serialVersionUID = 4106925547430655890L;
    public int status;
    public ApmInternalConfig config;

    /**
     * readParcelable finds this class's CREATOR by the class name that writeParcelable recorded,
     * so the CREATOR must stay public, static and named CREATOR.
     */
    public static class ApmInternalConfig implements Parcelable, JsonInterface {
        private static final long serialVersionUID = 8822382602197669933L;

        public int lag;

        public ApmInternalConfig() {
        }

        public static final Parcelable.Creator<ApmInternalConfig> CREATOR = new Parcelable.Creator<ApmInternalConfig>() {

            @Override
            public ApmInternalConfig createFromParcel(Parcel source) {
                return new ApmInternalConfig(source);
            }

            @Override
            public ApmInternalConfig[] newArray(int size) {
                return new ApmInternalConfig[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(lag);
        }

        protected ApmInternalConfig(Parcel in) {
            this.lag = in.readInt();
        }

    }

    public static final Creator<ApmConfig> CREATOR = new Creator<ApmConfig>() {

        @Override
        public ApmConfig createFromParcel(Parcel source) {
            return new ApmConfig(source);
        }

        @Override
        public ApmConfig[] newArray(int size) {
            return new ApmConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        // A null config is allowed: writeParcelable then writes a null marker and the reader gets
        // null back.
        dest.writeParcelable(config, flags);
    }

    protected ApmConfig(Parcel in) {
        this.status = in.readInt();
        this.config = in.readParcelable(ApmInternalConfig.class.getClassLoader());
    }
}
