/*
 * Carries the MQTT login and reconnect settings as a JSON entity that can also pass between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must write and read
 * the same ten fields in the same order. That order differs from the order of the declarations.
 * CREATOR is the hook Android uses to rebuild instances.
 */
package com.cyvenor.ui.liveroom.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.rallerel.imgo.entity.JsonEntity;

public class LiveMqttTokenData extends JsonEntity implements Parcelable {

    private static final long serialVersionUID = -2384585766175096627L;

    public String account;
    public String clientId;
    public String password;
    //是否需要同步消息。1需要，0不需要
    public int syncFlag;
    //心跳间隔。默认30
    public int ping;
    //订阅话题
    public String topic;
    //重连重试次数。默认1024
    public int tryCount;
    //同步消息服务拉取地址
    public String syringe_addr;
    //同步消息服务拉取端口号
    public int syringe_port;
    //重连间隔时间。默认5，单位s
    public int tryInterval;

    /**
     * Reads in exactly the order writeToParcel writes: account, clientId, password, ping, topic,
     * tryCount, syringe_addr, syringe_port, syncFlag, tryInterval. A new field must be added at
     * the same position in both methods, or every later value is read into the wrong field.
     */
    LiveMqttTokenData(Parcel parcel) {
        account = parcel.readString();
        clientId = parcel.readString();
        password = parcel.readString();
        ping = parcel.readInt();
        topic = parcel.readString();
        tryCount = parcel.readInt();
        syringe_addr = parcel.readString();
        syringe_port = parcel.readInt();
        syncFlag = parcel.readInt();
        tryInterval = parcel.readInt();
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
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
        dest.writeInt(syncFlag);
        dest.writeInt(tryInterval);
    }

    public static final Creator<LiveMqttTokenData> CREATOR = new Creator<LiveMqttTokenData>() {

        @Override
        public LiveMqttTokenData createFromParcel(Parcel source) {
            return new LiveMqttTokenData(source);
        }

        @Override
        public LiveMqttTokenData[] newArray(int size) {
            return new LiveMqttTokenData[size];
        }
    };
}
