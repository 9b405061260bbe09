/*
 * Carries everything one share action needs: text, image and link, video and playlist ids, channel
 * lists, report flags, extra parameters and an optional screenshot or bitmap. Callers build it
 * with a constructor and then chain the setters, each of which sets one field and returns the same
 * object. It is Parcelable: writeToParcel writes a fixed sequence of fields and the Parcel
 * constructor reads the same sequence back, so the two must change together. mShareParams,
 * newShare, mStarInfo, otherTypeList and isAllowShare are not in that sequence, so they do not
 * survive a parcel.
 */
package com.rallerel.oversea.share_api.bean;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.mg.mgdc.interfaces.JsonInterface;

import java.util.HashMap;
import java.util.Map;

public class ShareInfo implements Parcelable {
    public String img;
    public String title;
    public String url;
    public String desc;
    public String clipId;
    public String vid;
    public String plId;
    public String fstlvlId;
    /**
     * 从哪里分享
     */
    public int from;
    public String cpn;
    public String cpid;
    public String value;
    public boolean isShortVideo;
    public boolean allow_share_to_mini_app;
    public boolean isVideoShare;
    public boolean isOnlyImage;
    public boolean isWebShare;
    public boolean isNeedReport = true;//默认需要上报
    public boolean isNeedReportShareSuccess = false;//默认不上报分享成功
    public boolean isAd; //是否是广告的链接
    /**
     * 需要分享外链到的多少个渠道
     */
    public int[] typeList;
    /**
     * 其他渠道的列表
     */
    public int[] otherTypeList;

    /**
     * 分享参数
     */
    public Map<String, String> mShareParams;
    public String mExtraInfo;
    /**
     * Starts true, and it also reads true on a copy rebuilt from a parcel, because the field
     * initializer runs and nothing overwrites it.
     */
    public boolean isAllowShare = true;
    public JsParameterShare newShare;

    public JsonInterface mStarInfo;
    /**
     * 用于饭团的上报
     */
    public boolean isReportFantuanPv;
    public boolean isGif;
    public String screenShotGifUrl;
    public boolean isScreenShot;
    public Screenshot mScreenshot;
    public boolean isVertical;
    public boolean isPosterShare;       /*是否海报分享*/
    /**
     * Written last in the parcel behind a presence byte, so a failure while writing or reading the
     * bitmap cannot shift any other field.
     */
    public Bitmap bitmapImg;            //分享的图片


    /**
     * Leaves every field at its default: strings and arrays null, flags false, except isNeedReport
     * and isAllowShare, which start true.
     */
    public ShareInfo() {
    }

    public ShareInfo(String img, String title, String url, String desc) {
        this.img = img;
        this.title = title;
        this.url = url;
        this.desc = desc;
    }

    /**
     * Creates the map on the first call only; putting an existing key again replaces its earlier
     * value.
     */
    public void addShareParams(String key, String value) {
        if (mShareParams == null)
            mShareParams = new HashMap<>();
        mShareParams.put(key, value);
    }

    /**
     * Tells "no map yet" apart from "key absent": with no map this returns "", but with a map
     * holding only key a, asking for key b returns null.
     */
    public String getShareParams(String key) {
        if (mShareParams == null) {
            return "";
        }
        return mShareParams.get(key);
    }


    /**
     * Runs the four-argument constructor first, then sets the three ids; note that vid comes
     * before clipId in the arguments.
     */
    public ShareInfo(String img, String title, String url, String desc, String vid, String clipId, String plId) {
        this(img, title, url, desc);
        this.clipId = clipId;
        this.vid = vid;
        this.plId = plId;
    }

    public ShareInfo(String img, String title, String url, String desc, String vid, String clipId, String plId, String fstlvlId) {
        this(img, title, url, desc);
        this.clipId = clipId;
        this.vid = vid;
        this.plId = plId;
        this.fstlvlId = fstlvlId;
    }

    public boolean isAllowShare() {
        return isAllowShare;
    }

    public ShareInfo setNewshare(JsParameterShare newshare) {
        this.newShare = newshare;
        return this;
    }

    public ShareInfo setStartInfo(JsonInterface starInfo) {
        mStarInfo = starInfo;
        return this;
    }


    public ShareInfo setExtraInfo(String extraInfo) {
        mExtraInfo = extraInfo;
        return this;
    }

    public ShareInfo setAllowShare(boolean allowShare) {
        isAllowShare = allowShare;
        return this;
    }

    public ShareInfo setOtherTypeList(int[] otherTypeList) {
        this.otherTypeList = otherTypeList;
        return this;
    }

    public ShareInfo setAllow_share_to_mini_app(boolean allow_share_to_mini_app) {
        this.allow_share_to_mini_app = allow_share_to_mini_app;
        return this;
    }

    public ShareInfo setIsOnlyImage(boolean isOnlyImage) {
        this.isOnlyImage = isOnlyImage;
        return this;
    }

    public ShareInfo setValue(String value) {
        this.value = value;
        return this;
    }

    public ShareInfo setCpid(String cpid) {
        this.cpid = cpid;
        return this;
    }

    public ShareInfo setCpn(String cpn) {
        this.cpn = cpn;
        return this;
    }

    public ShareInfo setAd(boolean ad) {
        isAd = ad;
        return this;
    }

    public ShareInfo setNeedReport(boolean needReport) {
        isNeedReport = needReport;
        return this;
    }

    public ShareInfo setNeedReportShareSuccess(boolean needReportShareSuccess) {
        isNeedReportShareSuccess = needReportShareSuccess;
        return this;
    }

    public ShareInfo setIsGif(boolean isGif) {
        this.isGif = isGif;
        return this;
    }

    public ShareInfo setIsScreenShot(boolean isScreenShot) {
        this.isScreenShot = isScreenShot;
        return this;
    }

    /**
     * The gif path is kept in screenShotGifUrl and is parcelled under that field.
     */
    public ShareInfo setGifPath(String gifPath) {
        screenShotGifUrl = gifPath;
        return this;
    }

    public ShareInfo setScreenshot(Screenshot screenshot) {
        mScreenshot = screenshot;
        return this;
    }

    /**
     * Keeps the given array itself, so later changes to it by the caller show through here.
     */
    public ShareInfo setTypeList(int[] typeList) {
        this.typeList = typeList;
        return this;
    }

    public ShareInfo setReportFantuanPv(boolean isReportFantuanPv) {
        this.isReportFantuanPv = isReportFantuanPv;
        return this;
    }

    public ShareInfo setVertical(boolean vertical) {
        isVertical = vertical;
        return this;
    }

    public ShareInfo setVideoShare(boolean videoShare) {
        isVideoShare = videoShare;
        return this;
    }

    public ShareInfo setFrom(int from) {
        this.from = from;
        return this;
    }

    public ShareInfo setWebShare(boolean webShare) {
        isWebShare = webShare;
        return this;
    }

    public ShareInfo setShortVideo(boolean shortVideo) {
        isShortVideo = shortVideo;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(img);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(desc);
        dest.writeString(vid);
        dest.writeString(clipId);
        dest.writeString(plId);
        dest.writeString(fstlvlId);
        // Each flag takes one byte, 1 for true and 0 for false, and the reader treats any non-zero
        // byte as true.
        dest.writeByte((byte) (isShortVideo ? 1 : 0));
        dest.writeByte((byte) (allow_share_to_mini_app ? 1 : 0));
        dest.writeByte((byte) (isVideoShare ? 1 : 0));
        dest.writeByte((byte) (isOnlyImage ? 1 : 0));
        dest.writeByte((byte) (isWebShare ? 1 : 0));
        dest.writeByte((byte) (isNeedReport ? 1 : 0));
        dest.writeByte((byte) (isNeedReportShareSuccess ? 1 : 0));
        dest.writeByte((byte) (isAd ? 1 : 0));
        dest.writeString(mExtraInfo);
        dest.writeInt(from);
        // Writes the length and then the entries, so {1, 3} becomes 2, 1, 3; a null array is
        // written as length -1 and comes back as null from createIntArray.
        dest.writeIntArray(typeList);
        dest.writeByte((byte) (isReportFantuanPv ? 1 : 0));
        dest.writeString(cpn);
        dest.writeString(cpid);
        dest.writeString(value);
        dest.writeByte((byte) (isGif ? 1 : 0));
        dest.writeString(screenShotGifUrl);
        dest.writeByte((byte) (isScreenShot ? 1 : 0));
        // A null screenshot is written as a null class name and comes back as null.
        dest.writeParcelable(mScreenshot, flags);
        dest.writeByte((byte) (isVertical ? 1 : 0));
        dest.writeByte((byte)(isPosterShare ? 1 : 0));
        // The bitmap goes last behind a presence byte; any Throwable is logged, the parcel is cut back
        // to a 0 presence byte, and the fields before it are kept.
        int bitmapStart = dest.dataPosition();
        try {
            if (bitmapImg != null) {
                dest.writeByte((byte) 1);
                bitmapImg.writeToParcel(dest,flags);
            } else {
                dest.writeByte((byte) 0);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // Rewinding to the saved position overwrites whatever part of the bitmap was already
            // written.
            dest.setDataPosition(bitmapStart);
            dest.writeByte((byte) 0);
            // Shrinking the data size to the new position drops any leftover bitmap bytes past the
            // 0 byte, so the parcel ends cleanly after it.
            dest.setDataSize(dest.dataPosition());
        }
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them. Field initializers run before
     * this body, so the fields that are not parcelled keep their defaults.
     */
    public ShareInfo(Parcel in) {
        img = in.readString();
        title = in.readString();
        url = in.readString();
        desc = in.readString();
        vid = in.readString();
        clipId = in.readString();
        plId = in.readString();
        fstlvlId = in.readString();
        isShortVideo = in.readByte() != 0;
        allow_share_to_mini_app = in.readByte() != 0;
        isVideoShare = in.readByte() != 0;
        isOnlyImage = in.readByte() != 0;
        isWebShare = in.readByte() != 0;
        isNeedReport = in.readByte() != 0;
        isNeedReportShareSuccess = in.readByte() != 0;
        isAd = in.readByte() != 0;
        mExtraInfo = in.readString();
        from = in.readInt();
        typeList = in.createIntArray();
        isReportFantuanPv = in.readByte() != 0;
        cpn = in.readString();
        cpid = in.readString();
        value = in.readString();
        isGif = in.readByte() != 0;
        screenShotGifUrl = in.readString();
        isScreenShot = in.readByte() != 0;
        // Passes Screenshot's class loader so readParcelable can find Screenshot's CREATOR.
        mScreenshot = in.readParcelable(Screenshot.class.getClassLoader());
        isVertical = in.readByte() != 0;
        isPosterShare = in.readByte() != 0;
        // Rebuilds a bitmap only when the presence byte says one was written; on any Throwable it is
        // logged and bitmapImg stays null.
        if (in.readByte() != 0) {
            try {
                // If this throws partway, the read position is left inside the bitmap data, which
                // does no harm because nothing is read after it.
                bitmapImg = Bitmap.CREATOR.createFromParcel(in);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Android uses this CREATOR to rebuild a ShareInfo from a parcel through the Parcel
     * constructor; newArray only allocates an array of the given size.
     */
    public static final Creator<ShareInfo> CREATOR = new Creator<ShareInfo>() {
        public ShareInfo createFromParcel(Parcel source) {
            return new ShareInfo(source);
        }

        public ShareInfo[] newArray(int size) {
            return new ShareInfo[size];
        }
    };

}
