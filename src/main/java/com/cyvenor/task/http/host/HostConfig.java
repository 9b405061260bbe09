package com.cyvenor.task.http.host;

import android.os.Parcel;
import android.os.Parcelable;

import com.mg.mgdc.interfaces.JsonInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Host routing from the app config ("n_netRetry"): for each host, a master address that requests
 * go to first and backup addresses for retries. Status flags are 1 for on; chemestatus 0 turns the
 * whole config off. Timeouts and the retry interval are in seconds.
 */
public class HostConfig implements Parcelable, JsonInterface {

    private static final long serialVersionUID = 1L;

    public int chemestatus;
    public int masterStatus;
    public int retryStatus;
    public int mainHostTimeout;
    public int backupHostTimeout;
    public int retryInterval;
    public ArrayList<Entry> retryHosts = new ArrayList<>();

    public HostConfig() {
    }

    protected HostConfig(Parcel in) {
        chemestatus = in.readInt();
        masterStatus = in.readInt();
        retryStatus = in.readInt();
        mainHostTimeout = in.readInt();
        backupHostTimeout = in.readInt();
        retryInterval = in.readInt();
        retryHosts = in.createTypedArrayList(Entry.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(chemestatus);
        dest.writeInt(masterStatus);
        dest.writeInt(retryStatus);
        dest.writeInt(mainHostTimeout);
        dest.writeInt(backupHostTimeout);
        dest.writeInt(retryInterval);
        dest.writeTypedList(retryHosts);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HostConfig> CREATOR = new Creator<HostConfig>() {
        @Override
        public HostConfig createFromParcel(Parcel in) {
            return new HostConfig(in);
        }

        @Override
        public HostConfig[] newArray(int size) {
            return new HostConfig[size];
        }
    };

    /**
     * One host ("scheme://host"), the master address that replaces it and its backups in order.
     */
    public static class Entry implements Parcelable, JsonInterface {

        private static final long serialVersionUID = 1L;

        public String host;
        public String master;
        public List<String> backup = new ArrayList<>();

        public Entry() {
        }

        protected Entry(Parcel in) {
            host = in.readString();
            master = in.readString();
            backup = in.createStringArrayList();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(host);
            dest.writeString(master);
            dest.writeStringList(backup);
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
