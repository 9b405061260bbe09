/*
 * Carries the same four values as LibSoItem, with getters and setters, and round-trips them
 * through an Android Parcel. writeToParcel writes model, version, url and md5, and CREATOR reads
 * them back in that order.
 */
package com.rallerel.downloadsolibrary;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateLibSoItem implements Parcelable {
	public String model;
	public int version;
	public String url;
	public String md5;
	public String getModel() {
		return model;
	}
	public void setModel(String model) {
		this.model = model;
	}
	public int getVersion() {
		return version;
	}
	public void setVersion(int version) {
		this.version = version;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getMd5() {
		return md5;
	}
	public void setMd5(String md5) {
		this.md5 = md5;
	}
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.model);
		dest.writeInt(this.version);
		dest.writeString(this.url);
		dest.writeString(this.md5);
	}


	/**
	 * Rebuilds an item with the no-argument constructor and assigns the public fields directly, so
	 * this reader and writeToParcel are the two places that keep the field order, and both must
	 * change together.
	 */
	public static final Parcelable.Creator<UpdateLibSoItem> CREATOR = new Parcelable.Creator<UpdateLibSoItem>() {
		@Override
		public UpdateLibSoItem createFromParcel(Parcel source) {
			UpdateLibSoItem item = new UpdateLibSoItem(); 
			item.model = source.readString(); 
	        item.version = source.readInt(); 
	        item.url = source.readString(); 
	        item.md5 = source.readString(); 
	        return item; 
		}

		@Override
		public UpdateLibSoItem[] newArray(int size) {
			return new UpdateLibSoItem[size];
		}
	};
}
