package com.cyvenor.live.publisher.pic;

import java.net.URL;

/**
 * Describes one local photo and encodes it as a pipe-separated string: getUrl writes path, thumb
 * width, thumb height, modified date, a 0 and a fixed trailing field, and parseUrl reads the first
 * four back from a URL's file part.
 */
public class LocalPhotoInfo {
	public static final int PHOTO_SELECTED = 1;
	public static final int PHOTO_UNSELECTED = 2;
	public static final int PHOTO_LAST_SELECTED = 3;
	public int selectStatus;
	public String path;
	public long fileSize;
	public int orientation;
	public int thumbWidth;
	public int thumbHeight;
	public int index;
	public long _id;
	public long modifiedDate;

    public static String getUrl(LocalPhotoInfo info) {
        return info.path + "|" + info.thumbWidth + "|" + info.thumbHeight + "|" + info.modifiedDate + "|0|" + "201403010";
    }

    public static LocalPhotoInfo parseUrl(URL url) {
        try {
            String[] items = url.getFile().split("\\|");
            LocalPhotoInfo info = new LocalPhotoInfo();
            info.path = items[0];
            info.thumbWidth = Integer.parseInt(items[1]);
            info.thumbHeight = Integer.parseInt(items[2]);
            info.modifiedDate = Long.parseLong(items[3]);
            // Field 6 is read only when seven or more fields exist; getUrl writes six, so its
            // output leaves index at 0. A missing field or bad number returns null.
            if (items.length > 6)
                info.index = Integer.parseInt(items[6]);
            return info;
        } catch (Exception e) {
            return null;
        }
    }
}
