/*
 * Collects device, app and user details as strings, plus a version code and a list of
 * PostDataModel entries, and transfers them through an Android Parcel. writeToParcel and the
 * Parcel constructor walk the fields in the same order, which is also the declaration order. The
 * nested list is handed to PostDataModel.CREATOR.
 */
package com.cyvenor.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.mg.mgdc.interfaces.JsonInterface;

import java.util.ArrayList;
import java.util.List;

public class PostData implements Parcelable, JsonInterface {
    public String   osType;
    public String   appVersion;
    public int      versionCode;
    public String   device;
	public String   osVersion;
    public String   userId;
    public String   mac;
    public String   ticket;
    public String   channel;
    /**
     * Starts empty so callers can add entries without a null check; unparcelling a null list
     * replaces it with null.
     */
    public List<PostDataModel> models = new ArrayList<>();
    public String   cpuinfo;
    public String   imgoplayerVersion;
	public String   chipMf;

    public PostData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.osType);
		dest.writeString(this.appVersion);
		// versionCode is the only int among the strings; its read must stay third, or every later
		// string shifts.
		dest.writeInt(this.versionCode);
		dest.writeString(this.device);
		dest.writeString(this.osVersion);
        dest.writeString(this.userId);
        dest.writeString(this.mac);
        dest.writeString(this.ticket);
        dest.writeString(this.channel);
		dest.writeTypedList(this.models);
        dest.writeString(this.cpuinfo);
        dest.writeString(this.imgoplayerVersion);
		dest.writeString(this.chipMf);
    }

    protected PostData(Parcel in) {
        this.osType = in.readString();
        this.appVersion = in.readString();
        this.versionCode = in.readInt();
        this.device = in.readString();
		this.osVersion = in.readString();
        this.userId = in.readString();
        this.mac = in.readString();
        this.ticket = in.readString();
		this.channel = in.readString();
		// Each element is rebuilt by PostDataModel.CREATOR, so that class's write and read order
		// sets the list's layout.
		this.models = in.createTypedArrayList(PostDataModel.CREATOR);
		this.cpuinfo = in.readString();
		this.imgoplayerVersion = in.readString();
		this.chipMf = in.readString();
    }

    public static final Creator<PostData> CREATOR = new Creator<PostData>() {
        public PostData createFromParcel(Parcel source) {
            return new PostData(source);
        }

        public PostData[] newArray(int size) {
            return new PostData[size];
        }
    };
}
