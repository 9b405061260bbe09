/*
 * Holds MQTT connection credentials and retry settings and passes them between Android components
 * as a Parcelable. writeToParcel flattens the fields and the Parcel constructor rebuilds them, so
 * both must handle the same fields in the same order. CREATOR is the entry point Android uses to
 * read instances back.
 */
package com.rallerel.oversea.live.erlang.liveroom.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.rallerel.imgo.entity.JsonEntity;

public class ErlangLiveMqttTokenData extends JsonEntity implements Parcelable {

    /**
     * account
     * clientId
     * password
     * ping : 50
     * topic
     * tryCount
     * syringe_addr
     * syringe_port
     * c
     * tryInterval
     */

    public String account;
    public String clientId;
    public String password;
    public int ping;
    public String topic;
    public int tryCount;
    public String syringe_addr;
    public int syringe_port;

    /**
     * Declared before c, but parcelled after it; the parcel order, not declaration order, is what
     * must match.
     */
    public int tryInterval;  // try 秒钟间隔
    public int c;  //  mqtt 预留字段

    private static final long serialVersionUID = -2384585766175096627L;

    /**
     * Reads in exactly the order writeToParcel writes: account, clientId, password, ping, topic,
     * tryCount, syringe_addr, syringe_port, c, tryInterval. A new field must go at the same
     * position in both, or every later value is read into the wrong field.
     */
    public ErlangLiveMqttTokenData(Parcel in) {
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
     * Static CREATOR field that the Parcelable mechanism uses to rebuild single instances and
     * arrays.
     */
    public static final Creator<ErlangLiveMqttTokenData> CREATOR = new Creator<ErlangLiveMqttTokenData>() {
        @Override
        public ErlangLiveMqttTokenData createFromParcel(Parcel in) {
            return new ErlangLiveMqttTokenData(in);
        }

        @Override
        public ErlangLiveMqttTokenData[] newArray(int size) {
            return new ErlangLiveMqttTokenData[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the layout the Parcel constructor reads back.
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
