/*
 * Holds one trace line: a tag, its content and the time the bean was created. toByteArray and
 * unmarshall turn the bean into Parcel bytes and back. Only tag and content are written, so a bean
 * rebuilt from bytes has time 0 and its toString shows that instead of the original time.
 */
package com.cyvenor.data.aphone.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import protocol.Packet;

public class TraceBasketBean implements Parcelable {
	
	private static final String TIME_PATTERN = "MM-dd HH:mm:ss.SSS";

	private String  tag;
	private String  content;
	private long    time;

	/**
	 * @param tag 描述
	 */
	public TraceBasketBean(String tag, String content) {
		this.tag = tag;
		this.content = content;
		this.time = System.currentTimeMillis();
	}

	private CharSequence getTime() {
		// A new formatter on each call means no SimpleDateFormat instance is shared between
		// threads.
		final SimpleDateFormat sdf = new SimpleDateFormat(TIME_PATTERN, Locale.getDefault());
		return sdf.format(new Date(time));
	}

	public static TraceBasketBean unmarshall(byte[] datas) {
		Parcel p = Parcel.obtain();
		p.unmarshall(datas, 0, datas.length);
		// unmarshall leaves the read position at the end of the data, so it must be reset before
		// the bean is read back.
		p.setDataPosition(0);

		TraceBasketBean beans = TraceBasketBean.CREATOR.createFromParcel(p);
		p.recycle();
		return beans;
	}

	public Packet getProtocolStruct() {
		// The bean is marshalled here only to measure its byte length for the packet.
		return new Packet((byte) 11, toByteArray().length);
	}

	public String getStr() {
		return content;
	}

	public String getTag() {
		return tag;
	}

	public byte[] toByteArray() {
		Parcel p = Parcel.obtain();
		p.setDataPosition(0);
		writeToParcel(p, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
		byte[] result = p.marshall();
		p.recycle();
		return result;
	}

	@Override
	public String toString() {
		return "[" + getTime() + ": " + tag + "]  " + content;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(tag);
		dest.writeString(content);
	}

	public TraceBasketBean(Parcel in) {
		tag = in.readString();
		content = in.readString();
	}

	public static final Parcelable.Creator<TraceBasketBean> CREATOR = new Parcelable.Creator<TraceBasketBean>() {
		@Override
		public TraceBasketBean createFromParcel(Parcel in) {
			return new TraceBasketBean(in);
		}

		@Override
		public TraceBasketBean[] newArray(int size) {
			return new TraceBasketBean[size];
		}
	};
}
