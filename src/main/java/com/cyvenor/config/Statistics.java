/*
 * Carries two int settings through Android Parcels: a batch count for merged reports and a cap on
 * locally cached records. The Parcel constructor reads them back in the order writeToParcel writes
 * them.
 */
package com.cyvenor.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.mg.mgdc.interfaces.JsonInterface;

public class Statistics implements Parcelable, JsonInterface {
    /**
     * 合并上报的批次
     */
    public int batch;
    /**
     * 本地缓存条数
     */
    public int maxRecordCount;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.batch);
        dest.writeInt(this.maxRecordCount);
    }

    public Statistics() {
    }

    protected Statistics(Parcel in) {
        // The order must match writeToParcel, batch first and then maxRecordCount, because a
        // Parcel stores no field names and only keeps position.
        this.batch = in.readInt();
        this.maxRecordCount = in.readInt();
    }

    public static final Parcelable.Creator<Statistics> CREATOR = new Parcelable.Creator<Statistics>() {
        @Override
        public Statistics createFromParcel(Parcel source) {
            return new Statistics(source);
        }

        @Override
        public Statistics[] newArray(int size) {
            return new Statistics[size];
        }
    };
}
