/*
 * Carries three ints of a CV report through an Android Parcel, rebuilt by CREATOR through the
 * Parcel constructor.
 */
package com.cyvenor.reporter.data.cv.lob;

import android.os.Parcel;

public class NotificationCvLob extends BaseCvLob {
	public int aid;
	public int position;
	public int atype;

	public NotificationCvLob() {
	}

	/**
	 * Reads aid, position and atype in the order writeToParcel writes them, with no base-lob part
	 * before them on either side.
	 */
	protected NotificationCvLob(Parcel in) {
	    this.aid = in.readInt();
	    this.position = in.readInt();
	    this.atype = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.aid);
		dest.writeInt(this.position);
		dest.writeInt(this.atype);

	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<NotificationCvLob> CREATOR = new Creator<NotificationCvLob>() {
		@Override
		public NotificationCvLob createFromParcel(Parcel in) {
			return new NotificationCvLob(in);
		}

		@Override
		public NotificationCvLob[] newArray(int size) {
			return new NotificationCvLob[size];
		}
	};
}
