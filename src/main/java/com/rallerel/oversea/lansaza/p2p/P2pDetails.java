/*
 * A plain data holder for P2P status, proxy, upload, offline-cache and PCDN settings. It can be
 * passed between Android components as a Parcelable. The Parcel constructor and writeToParcel
 * handle the same seven fields in the same order, so any new field must be added to both at the
 * same position.
 */
package com.rallerel.oversea.lansaza.p2p;

import android.os.Parcel;
import android.os.Parcelable;

import com.mg.mgdc.interfaces.JsonInterface;

public class P2pDetails implements JsonInterface, Parcelable {

    // <!-- P2P功能 1 表示当前是开启的，0表示关闭的-->
    public static final int STATUS_OPEN = 1;
    private static final long serialVersionUID = -7803292794771836646L;

    /**
     * 当前是开启的还是关闭的
     */
    public int status;
    public String ditail;
    /**
     * 是否开启代理
     */
    public int proxystatus;
    /**
     * 代理详情
     */
    public String proxydetails;
    /**
     * 是否开启上传0，表示关闭，1，表示开启上传
     */
    public int uploadstatus;

    /**
     * 是否开离线启缓存(边看边存)，0，表示关闭，1，表示开启
     */
    public int yfp2pofflineopen;

    /**
     * 是否支持pcdn 0，表示不支持，1表示支持
     * */
    public int enablePCDN;
    /**
     * Leaves every int at 0 (so status is not STATUS_OPEN) and every string null.
     */
    public P2pDetails(){

    }
    /**
     * Reads must follow writeToParcel's order exactly. A mismatch shifts every later field and
     * reads the wrong values.
     */
    public P2pDetails(Parcel in) {
        status = in.readInt();
        ditail = in.readString();
        proxystatus = in.readInt();
        proxydetails = in.readString();
        uploadstatus = in.readInt();
        yfp2pofflineopen = in.readInt();
        enablePCDN = in.readInt();
    }

    /**
     * Android uses this creator to rebuild instances and arrays when unparcelling.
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

    @Override
    public int describeContents() {
        // Returns 0 because no fields hold file descriptors.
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
