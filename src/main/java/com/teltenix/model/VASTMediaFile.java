package com.teltenix.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * One MediaFile of a VAST ad: the media URL (the element's text) with its delivery, MIME type and
 * size, the ad duration and click object it was parsed under, and the report beans sent for this
 * file's playback.
 */
public class VASTMediaFile implements Parcelable {
    /**
     * The media URL.
     */
    public String value;
    private String delivery;
    private String type;
    private BigInteger width;
    private BigInteger height;
    private int duration;
    private Clicks videoClick;
    /**
     * Set once the player has shown this file's first frame.
     */
    private boolean showFirstFrame;
    private final List<UeecReportBean> ueecReportBeans = new ArrayList<>();

    public VASTMediaFile() {
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDelivery() {
        return delivery;
    }

    public void setDelivery(String delivery) {
        this.delivery = delivery;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public BigInteger getWidth() {
        return width;
    }

    public void setWidth(BigInteger width) {
        this.width = width;
    }

    public BigInteger getHeight() {
        return height;
    }

    public void setHeight(BigInteger height) {
        this.height = height;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public Clicks getVideoClick() {
        return videoClick;
    }

    public void setVideoClick(Clicks videoClick) {
        this.videoClick = videoClick;
    }

    public boolean isShowFirstFrame() {
        return showFirstFrame;
    }

    public void setShowFirstFrame(boolean showFirstFrame) {
        this.showFirstFrame = showFirstFrame;
    }

    /**
     * Null beans are ignored.
     */
    public void addUeecReportBeans(UeecReportBean bean) {
        if (bean != null) {
            ueecReportBeans.add(bean);
        }
    }

    public List<UeecReportBean> getUeecReportBeans() {
        return ueecReportBeans;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The URL, delivery, type, size, duration and click object cross the parcel; the first-frame
     * flag and the report beans are playback state and start over.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
        dest.writeString(delivery);
        dest.writeString(type);
        dest.writeInt(width == null ? 0 : width.intValue());
        dest.writeInt(height == null ? 0 : height.intValue());
        dest.writeInt(duration);
        dest.writeParcelable(videoClick, flags);
    }

    public static final Creator<VASTMediaFile> CREATOR = new Creator<VASTMediaFile>() {
        @Override
        public VASTMediaFile createFromParcel(Parcel source) {
            VASTMediaFile file = new VASTMediaFile();
            file.value = source.readString();
            file.delivery = source.readString();
            file.type = source.readString();
            file.width = BigInteger.valueOf(source.readInt());
            file.height = BigInteger.valueOf(source.readInt());
            file.duration = source.readInt();
            file.videoClick = source.readParcelable(Clicks.class.getClassLoader());
            return file;
        }

        @Override
        public VASTMediaFile[] newArray(int size) {
            return new VASTMediaFile[size];
        }
    };
}
