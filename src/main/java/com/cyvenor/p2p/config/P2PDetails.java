/*
 * Holds P2P, PCDN and proxy switches plus two detail strings as public fields, and can be passed
 * between components as a Parcelable. The Parcel constructor and writeToParcel must use the same
 * field order: status, ditail, proxystatus, proxydetails, uploadstatus, yfp2pofflineopen,
 * enablePCDN. Adding a field means appending it at the same position in both places.
 */
package com.cyvenor.p2p.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.mg.mgdc.interfaces.JsonInterface;

public class P2PDetails  implements JsonInterface, Parcelable {

    private static final long serialVersionUID = -7803292794771836646L;
    /**
     * Value meaning open for status, matching the field doc where 1 means enabled.
     */
    public static final int STATUS_OPEN = 1;

    /**
     * 非对称p2p服务是否开启(1:开启)
     */
    public int status;

    /**
     * p2p上报本地ip和端口到服务端负载均衡服务器的开关
     */
    public    int  uploadstatus;

    /**
     * 云飞p2p服务器下线
     */
    public    int yfp2pofflineopen;

    /**
     * pcdn是否开启开关
     */
    public int enablePCDN;


    /**
     * cdn域名等配置信息
     */
    public String ditail;
    /**
     * 代理服务器的开关
     */
    public int proxystatus;

    /**
     * 代理服务器信息
     */
    public String proxydetails;


    public static final Creator<P2PDetails> CREATOR = new Creator<P2PDetails>() {
        @Override
        public P2PDetails createFromParcel(Parcel in) {
            return new P2PDetails(in);
        }

        @Override
        public P2PDetails[] newArray(int size) {
            return new P2PDetails[size];
        }
    };

    public P2PDetails() {

    }

    /**
     * Reads back in writeToParcel's order; any mismatch shifts values into the wrong fields
     * without an error.
     */
    public P2PDetails(Parcel in) {
        status = in.readInt();
        ditail = in.readString();
        proxystatus = in.readInt();
        proxydetails = in.readString();
        uploadstatus = in.readInt();
        yfp2pofflineopen = in.readInt();
        enablePCDN = in.readInt();
    }


    @Override
    public int describeContents() {
        // 0 because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(status);
        dest.writeString(ditail);
        dest.writeInt(proxystatus);
        dest.writeString(proxydetails);
        dest.writeInt(uploadstatus);
        dest.writeInt(yfp2pofflineopen);
        dest.writeInt(enablePCDN);
    }
}
