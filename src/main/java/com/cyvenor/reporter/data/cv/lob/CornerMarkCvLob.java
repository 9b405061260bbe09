/*
 * Carries three ints and a string of a CV report through an Android Parcel; CREATOR rebuilds it
 * with the Parcel constructor, which must read fields in the order writeToParcel writes them.
 */
package com.cyvenor.reporter.data.cv.lob;

import android.os.Parcel;

public class CornerMarkCvLob extends BaseCvLob {
	public int aid;
	public int lt;
	public int p;
	public String bz;

	public CornerMarkCvLob() {
	}

	protected CornerMarkCvLob(Parcel in) {
		super(in);
		this.aid = in.readInt();
		this.lt = in.readInt();
		this.p = in.readInt();
		this.bz = in.readString();
	}

	/**
	 * Writes the base lob's part before aid, lt, p and bz, matching the constructor's reads;
	 * reordering either side alone makes the reader pick up the wrong values.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(this.aid);
		dest.writeInt(this.lt);
		dest.writeInt(this.p);
		dest.writeString(this.bz);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<CornerMarkCvLob> CREATOR = new Creator<CornerMarkCvLob>() {
		@Override
		public CornerMarkCvLob createFromParcel(Parcel in) {
			return new CornerMarkCvLob(in);
		}

		@Override
		public CornerMarkCvLob[] newArray(int size) {
			return new CornerMarkCvLob[size];
		}
	};
}
