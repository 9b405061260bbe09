/*
 * Carries two ints and two strings of a CV report across an Android Parcel, written after the base
 * lob's part and read back by the Parcel constructor in the same order.
 */
package com.cyvenor.reporter.data.cv.lob;

import android.os.Parcel;

public class CommentCvLob extends BaseCvLob {
	public int ct;
	public String plid;
	public int status;

	public String vid;

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(ct);
		dest.writeString(plid);
		dest.writeInt(status);
		dest.writeString(vid);
	}

	public CommentCvLob() {
	}

	/**
	 * Reads in exactly the order writeToParcel writes (base part, ct, plid, status, vid), so a
	 * field added on one side only shifts every later value.
	 */
	protected CommentCvLob(Parcel in) {
		super(in);
		this.ct = in.readInt();
		this.plid = in.readString();
		this.status = in.readInt();
		this.vid = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<CommentCvLob> CREATOR = new Creator<CommentCvLob>() {
		@Override
		public CommentCvLob createFromParcel(Parcel in) {
			return new CommentCvLob(in);
		}

		@Override
		public CommentCvLob[] newArray(int size) {
			return new CommentCvLob[size];
		}
	};
}
