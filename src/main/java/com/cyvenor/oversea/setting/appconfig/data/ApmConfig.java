/*
 * Holds the APM switch and a nested config object, and moves both through a Parcel. ApmConfig
 * writes its status int and then hands the nested ApmInternalConfig to writeParcelable, which
 * records the nested class name so readParcelable can find its CREATOR when reading back.
 */
package com.cyvenor.oversea.setting.appconfig.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * apm的配置
 * status --> 是否开启APM功能
 * config.lag --> 是否开启APM主线程卡顿监测
 *
 */
public class ApmConfig implements JsonInterface, Parcelable {

    private static final long serialVersionUID = 4106925547430655890L;

    public int status;
    public ApmInternalConfig config;

    /**
     * Nested settings object whose only field is the lag flag, parceled as a single int with its
     * own CREATOR.
     */
    public static class ApmInternalConfig implements JsonInterface, Parcelable {

        private static final long serialVersionUID = 8822382602197669933L;

        public int lag;

        public ApmInternalConfig() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.lag);
        }

        public ApmInternalConfig(Parcel in) {
            this.lag = in.readInt();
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
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        // A null config is allowed here: writeParcelable records a null marker, and the matching
        // readParcelable in the constructor returns null.
        dest.writeParcelable(this.config, flags);
    }

    public ApmConfig(Parcel in) {
        this.status = in.readInt();
        // The class loader lets readParcelable resolve the class name written above to
        // ApmInternalConfig.CREATOR. This read must stay after status to match writeToParcel.
        this.config = in.readParcelable(ApmInternalConfig.class.getClassLoader());
    }

    public static final Parcelable.Creator<ApmConfig> CREATOR = new Parcelable.Creator<ApmConfig>() {
        @Override
        public ApmConfig createFromParcel(Parcel source) {
            return new ApmConfig(source);
        }

        @Override
        public ApmConfig[] newArray(int size) {
            return new ApmConfig[size];
        }
    };
}
