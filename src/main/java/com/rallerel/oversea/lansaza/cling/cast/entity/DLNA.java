/*
 * Holds one int status and moves it across process boundaries through Android's Parcelable.
 * writeToParcel and the Parcel constructor must stay in step, and CREATOR rebuilds instances
 * through that constructor.
 */
package com.rallerel.oversea.lansaza.cling.cast.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.mg.mgdc.interfaces.JsonInterface;

public class DLNA implements JsonInterface, Parcelable {

    public int status;

    private static final long serialVersionUID = -770937891505252229L;

    /**
     * Status values used by this class; status is 0 (CLOSE_DLNA) unless set or read from a parcel.
     */
    public static final int OPEN_DLNA = 1;
    public static final int CLOSE_DLNA = 0;

    public DLNA() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries only an int and no file descriptors.
        return 0;
    }

    /**
     * 将类数据写入外部提供的Parcel中.
     *
     * @param out   对象呗写入的Parcel.
     * @param flags 对象如何被写入的附加标志.可能为0或PARCELABLE_WRITE_RETURN_VALUE.
     * @see #PARCELABLE_WRITE_RETURN_VALUE
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writes exactly one int; any field added later must be written here and read in the same
        // order in DLNA(Parcel).
        out.writeInt(status);
    }

    /**
     * 对应CREATOR
     */
    public DLNA(Parcel in) {
        // Reads the int that writeToParcel wrote. A parcel from any other writer would put the
        // wrong value in status.
        status = in.readInt();
    }

    /**
     * 接口实现类
     */
    public static final Creator<DLNA> CREATOR = new Creator<DLNA>() {
        @Override
        public DLNA createFromParcel(Parcel source) {
            return new DLNA(source);
        }

        @Override
        public DLNA[] newArray(int size) {
            return new DLNA[size];
        }
    };
}
