/*
 * Carries the fields of one boot ad as public fields: impression and click tracking URLs, the
 * media file, the jump target and its kind, ids, page URL, update URL, duration and backup URLs.
 * It moves them between Android components as a Parcelable. A Parcel holds no field names, so
 * writeToParcel and the Parcel constructor must handle the fields in exactly the same order.
 * CREATOR is what Android calls to rebuild an instance.
 */
package com.teltenix.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class VASTBootModel implements Parcelable {
    /**
     * Starts as an empty list, so a freshly built model can be appended to without a null check;
     * the other lists start null.
     */
    public List<String> impression = new ArrayList<String>();// 原impression
    public String clickTracking = "";

    public String mediaFile = "";
    public String update_url;
    public List<String> click;// 链接
    public String jump_type;
    public List<String> jump_val;
    public int duration;
    public List<String> backup_url;
        public String jumpKind;
    public String jumpId;
    public String childId;
    public String pageUrl;

    @Override
    public String toString() {
        return "VASTBootModel{" + "impression=" + impression + ", clickTracking='" + clickTracking + '\'' + ", mediaFile='" + mediaFile + '\''
                + ", click=" + click + ", jump_type='" + jump_type + '\'' + ", jump_val=" + jump_val + ", update_url='" + update_url + '\'' + ", duration="
                + duration + ",backupUrl=" + backup_url + '}';
    }

    public VASTBootModel() {
    }

    /**
     * Reads fields in the order writeToParcel wrote them, so moving or adding a field on one side
     * only shifts every later read. A list written as null comes back null rather than empty.
     */
    protected VASTBootModel(Parcel in) {
        impression = in.createStringArrayList();
        clickTracking = in.readString();
        mediaFile = in.readString();
        click = in.createStringArrayList();
        jumpKind= in.readString();
        jumpId=in.readString();
        childId=in.readString();
        pageUrl= in.readString();
        jump_type = in.readString();
        jump_val = in.createStringArrayList();
        update_url = in.readString();
        duration = in.readInt();
        backup_url = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(impression);
        dest.writeString(clickTracking);
        dest.writeString(mediaFile);
        dest.writeStringList(click);
        dest.writeString(jumpKind);
        dest.writeString(jumpId);
        dest.writeString(childId);
        dest.writeString(pageUrl);
        dest.writeString(jump_type);
        dest.writeStringList(jump_val);
        dest.writeString(update_url);
        dest.writeInt(duration);
        dest.writeStringList(backup_url);
    }

    public static final Creator<VASTBootModel> CREATOR = new Creator<VASTBootModel>() {
        @Override
        public VASTBootModel createFromParcel(Parcel in) {
            return new VASTBootModel(in);
        }

        @Override
        public VASTBootModel[] newArray(int size) {
            return new VASTBootModel[size];
        }
    };
}
