/*
 * Holds the string and int settings of an MQTT token response and moves them between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel must handle the ten fields
 * in exactly the same order and with the same read and write types. If a field is added, dropped
 * or moved in only one of them, every field after it is read from the wrong slot.
 */
package com.rallerel.oversea.live.scene.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.rallerel.imgo.entity.JsonEntity;

public class LiveMqttTokenData extends JsonEntity implements Parcelable {
    private static final long serialVersionUID = -2384585766175096627L;
    
    public String account;
    public String clientId;
    public String password;
    public int ping;
    public String topic;
    public int tryCount;
    public String syringe_addr;
    public int syringe_port;
    public int c;
    public int tryInterval;

    /**
     * Reads the fields in the order writeToParcel writes them. A string written as null by
     * writeString comes back as null.
     */
    public LiveMqttTokenData(Parcel in) {
        account = in.readString();
        clientId = in.readString();
        password = in.readString();
        ping = in.readInt();
        topic = in.readString();
        tryCount = in.readInt();
        syringe_addr = in.readString();
        syringe_port = in.readInt();
        c = in.readInt();
        tryInterval = in.readInt();
    }

    /**
     * The Parcelable framework looks up this static CREATOR field by name to rebuild instances, so
     * renaming or removing it breaks unparcelling.
     */
    public static final Creator<LiveMqttTokenData> CREATOR = new Creator<LiveMqttTokenData>() {
        @Override
        public LiveMqttTokenData createFromParcel(Parcel in) {
            return new LiveMqttTokenData(in);
        }

        @Override
        public LiveMqttTokenData[] newArray(int size) {
            return new LiveMqttTokenData[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(account);
        dest.writeString(clientId);
        dest.writeString(password);
        dest.writeInt(ping);
        dest.writeString(topic);
        dest.writeInt(tryCount);
        dest.writeString(syringe_addr);
        dest.writeInt(syringe_port);
        dest.writeInt(c);
        dest.writeInt(tryInterval);
    }
}
