/*
 * Holds one library entry (model, version, url, md5) and flattens it to and from an Android Parcel
 * so it can be passed between components. writeToParcel and the Parcel constructor must handle the
 * fields in the same order.
 */
package com.rallerel.downloadsolibrary;

import android.os.Parcel;
import android.os.Parcelable;

import com.mg.mgdc.interfaces.JsonInterface;

public class LibSoItem implements JsonInterface, Parcelable {
    public String model;
    public int version;
    public String url;
    public String md5;
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(model);
        dest.writeInt(version);
        dest.writeString(url);
        dest.writeString(md5);
    }
    
    public LibSoItem() {
    }
    
    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * shifts every later value.
     */
    protected LibSoItem(Parcel in) {
        this.model = in.readString();
        this.version = in.readInt();
        this.url = in.readString();
        this.md5 = in.readString();
    }
    
    public static final Parcelable.Creator<LibSoItem> CREATOR = new Parcelable.Creator<LibSoItem>() {
        @Override
        public LibSoItem createFromParcel(Parcel source) {
            return new LibSoItem(source);
        }
        
        @Override
        public LibSoItem[] newArray(int size) {
            return new LibSoItem[size];
        }
    };
}
