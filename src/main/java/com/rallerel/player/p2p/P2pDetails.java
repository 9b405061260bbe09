/*
 * Holds the P2P switch values and moves them through an Android Parcel; P2pManager compares
 * status, proxystatus and uploadstatus against STATUS_OPEN to decide what to enable.
 */
package com.rallerel.player.p2p;

import android.os.Parcel;
import android.os.Parcelable;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 *开关判断的实体类
 */
public class P2pDetails implements Parcelable, JsonInterface{
    private static final long serialVersionUID = -7803292794771836646L;
    /**
     * Marks a switch as on; any other number counts as off in those comparisons.
     */
    public static final int STATUS_OPEN = 1;
    //用于整体开关，0关，1开
    public int status;
    public String ditail;

    public int proxystatus;
    public String proxydetails;

    public int yfp2pofflineopen;

    //用于p2p上传开关，0关，1开
    public int uploadstatus;

    public int enablePCDN;

    public P2pDetails(){}

    /**
     * Reads in exactly the order writeToParcel writes, which puts uploadstatus before
     * yfp2pofflineopen unlike the declaration order; changing one side alone shifts every later
     * value.
     */
    protected P2pDetails(Parcel in) {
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
        // No file descriptors are written, so no content flags are reported.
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

    /**
     * Parcelable needs this static CREATOR to rebuild single instances and arrays on the receiving
     * side.
     */
    public static final Creator<P2pDetails> CREATOR = new Creator<P2pDetails>() {
        @Override
        public P2pDetails createFromParcel(Parcel in) {
            return new P2pDetails(in);
        }

        @Override
        public P2pDetails[] newArray(int size) {
            return new P2pDetails[size];
        }
    };
}
