package com.cyvenor.task.http.retry;

import android.os.Parcel;
import android.os.Parcelable;

import com.mg.mgdc.interfaces.JsonInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Host fallback settings from the app config ("netRetry"): for each main host, the backup hosts
 * to try in turn when a request to it fails. Timeouts are in seconds; a retryStatus of 0 turns
 * the fallback off.
 */
public class RetryConfig implements Parcelable, JsonInterface {

    public int retryStatus;
    public int mainHostTimeout;
    public int backupHostTimeout;
    public ArrayList<Entry> retryHosts = new ArrayList<>();

    public RetryConfig() {
    }

    protected RetryConfig(Parcel in) {
        retryStatus = in.readInt();
        mainHostTimeout = in.readInt();
        backupHostTimeout = in.readInt();
        retryHosts = in.createTypedArrayList(Entry.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(retryStatus);
        dest.writeInt(mainHostTimeout);
        dest.writeInt(backupHostTimeout);
        dest.writeTypedList(retryHosts);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RetryConfig> CREATOR = new Creator<RetryConfig>() {
        @Override
        public RetryConfig createFromParcel(Parcel in) {
            return new RetryConfig(in);
        }

        @Override
        public RetryConfig[] newArray(int size) {
            return new RetryConfig[size];
        }
    };

    /**
     * One main host ("scheme://host") with its backup hosts, tried in order, and their schemes.
     */
    public static class Entry implements Parcelable, JsonInterface {
        public String host;
        public List<String> backup = new ArrayList<>();
        public List<String> scheme = new ArrayList<>();

        public Entry() {
        }

        protected Entry(Parcel in) {
            host = in.readString();
            backup = in.createStringArrayList();
            scheme = in.createStringArrayList();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(host);
            dest.writeStringList(backup);
            dest.writeStringList(scheme);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Entry> CREATOR = new Creator<Entry>() {
            @Override
            public Entry createFromParcel(Parcel in) {
                return new Entry(in);
            }

            @Override
            public Entry[] newArray(int size) {
                return new Entry[size];
            }
        };
    }
}
