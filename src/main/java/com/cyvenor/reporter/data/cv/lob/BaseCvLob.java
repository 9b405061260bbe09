package com.cyvenor.reporter.data.cv.lob;

import android.os.Parcel;

import com.cyvenor.reporter.data.ILob;

/**
 * Base lob of CV reports; subclasses add public fields and parcel them after this class.
 */

public class BaseCvLob implements ILob {

	public BaseCvLob() {
	}

	/**
	 * Reads nothing, which matches writeToParcel. Subclass fields therefore start at the beginning
	 * of the parcel.
	 */
	protected BaseCvLob(Parcel in) {
	}

	/**
	 * Writes no bytes, so subclasses that call super first still put their own fields first.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<BaseCvLob> CREATOR = new Creator<BaseCvLob>() {
		@Override
		public BaseCvLob createFromParcel(Parcel in) {
			return new BaseCvLob(in);
		}

		@Override
		public BaseCvLob[] newArray(int size) {
			return new BaseCvLob[size];
		}
	};
}
