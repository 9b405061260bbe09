/*
 * Carries one share request: content (img, title, url, desc), media ids, and flags that steer
 * reporting and which share targets are listed. Chained setters each assign one field and return
 * this, so a caller can build it in one expression. writeToParcel and the Parcel constructor move
 * the fields in one fixed order, so both must change together. otherTypeList, isNeedReportFantuan,
 * mStarInfo and newShare are not parcelled, so a rebuilt copy holds their initial values.
 */
package com.cyvenor.share.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.mg.mgdc.interfaces.JsonInterface;

public class ShareInfo implements Parcelable {
    public String title;
    public String desc;
    public String url;
    public String img;

    public String clipId;
    public String vid;
    public String plId;
    /**
     * 一级品牌
     */
    public String fstlvlId;
    public boolean isShortVideo;
    public boolean allow_share_to_mini_app;
    /**
     * 分享是否是视频分享，标明是视频的话，会传递一张视频图标给微博分享
     */
    public boolean isVideoShare;
    /**
     * 是仅为图片分享，不为生成带文本的字体图
     * 直播间分享：是图片，不需要
     */
    public boolean isOnlyImage;

    public boolean isGif;
    public String screenShotGifUrl;
    /**
     * 是否为截图GIF
     */
    public boolean isScreenShot;
    public Screenshot mScreenshot;
    public boolean isVertical; // 是否竖屏分享直播截图

    /**
     * 是否为Web分享
     */
    public boolean isWebShare;
    /**
     * 是否需要上报【Web分享】
     */
    public boolean isNeedReport = true;

    /**
     * 是否需要上报【分享成功】
     */
    public boolean isNeedReportShareSuccess = false;
    /**
     * 是否是广告
     */
    public boolean isAd;
    /**
     * 分享到饭团的pv是否需要加特殊id，如果需要请设置此值，否则不加
     */
    public String mExtraInfo;
    /**
     * 需要显示在其他页面的分享标识
     */
    public int from;
    /**
     * 需要显示在其他页面的分享类型(分享弹层)
     */
    public int[] typeList;
    /**
     * 需要显示在其他页面的其他分享类型(分享弹层)
     */
    public int[] otherTypeList;
    /**
     * 是否要上报分享到饭团的PV
     */
    public boolean isReportFantuanPv;

    /**
     * Starts true in every constructor, including the Parcel one, because it is never written to
     * or read from a Parcel.
     */
    public boolean isNeedReportFantuan = true;

    public String cpn;
    public String cpid;

    /**
     * 代表剧集id
     */
    public String value;

    /**
     * Starts true; the Parcel constructor overwrites it with the parcelled byte, and other
     * constructors keep true until setAllowShare is called.
     */
    public boolean isAllowShare=true;

    /**
     * Typed only as JsonInterface, set through setStartInfo, and not parcelled.
     */
    public JsonInterface mStarInfo;

    /**
     * Set through setNewshare and not parcelled.
     */
    public JsParameterShare newShare;

    public ShareInfo() {
    }

    /**
     * Argument order is img, title, url, desc; all four are Strings, so swapping two still
     * compiles but fills the wrong fields.
     */
    public ShareInfo(String img, String title, String url, String desc) {
        this.img = img;
        this.title = title;
        this.url = url;
        this.desc = desc;
    }

    /**
     * Delegates the content fields; note vid comes before clipId, so new ShareInfo(i, t, u, d,
     * "v1", "c1", "p1") sets vid to v1 and clipId to c1.
     */
    public ShareInfo(String img, String title, String url, String desc, String vid, String clipId, String plId) {
        this(img, title, url, desc);
        this.clipId = clipId;
        this.vid = vid;
        this.plId = plId;
    }

    /**
     * Same as the seven-argument form plus fstlvlId; the assignments are repeated rather than
     * delegated, so a change to one must be copied to the other.
     */
    public ShareInfo(String img, String title, String url, String desc, String vid, String clipId, String plId, String fstlvlId) {
        this(img, title, url, desc);
        this.clipId = clipId;
        this.vid = vid;
        this.plId = plId;
        this.fstlvlId = fstlvlId;
    }

    /**
     * Reads in exactly the order writeToParcel writes: eight strings, eight flag bytes,
     * mExtraInfo, from, typeList and the rest; one mismatch shifts every later read.
     */
    protected ShareInfo(Parcel in) {
        img = in.readString();
        title = in.readString();
        url = in.readString();
        desc = in.readString();
        vid = in.readString();
        clipId = in.readString();
        plId = in.readString();
        fstlvlId = in.readString();
        // Each boolean travels as one byte written as 1 or 0, and any non-zero byte reads back as
        // true.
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
        // createIntArray returns null when writeIntArray was given null, so a null typeList
        // survives the round trip.
        typeList = in.createIntArray();
        isReportFantuanPv = in.readByte() != 0;
        cpn = in.readString();
        cpid = in.readString();
        value = in.readString();
        isGif = in.readByte() != 0;
        screenShotGifUrl = in.readString();
        isScreenShot = in.readByte() != 0;
        // Uses Screenshot's class loader so the nested object can be rebuilt; a null mScreenshot
        // is written and read back as null.
        mScreenshot = in.readParcelable(Screenshot.class.getClassLoader());
        isVertical = in.readByte() != 0;
        isAllowShare = in.readByte() != 0;
    }

    /**
     * Like every setter below, assigns one field and returns this, e.g. new
     * ShareInfo().setAd(true).setFrom(2).
     */
    public ShareInfo setVertical(boolean vertical) {
        isVertical = vertical;
        return this;
    }

    public ShareInfo setIsScreenShot(boolean isScreenShot) {
        this.isScreenShot = isScreenShot;
        return this;
    }

    public ShareInfo setNeedReportShareSuccess(boolean needReportShareSuccess) {
        isNeedReportShareSuccess = needReportShareSuccess;
        return this;
    }

    public ShareInfo setNewshare(JsParameterShare newShare) {
        this.newShare = newShare;
        return this;
    }

    public ShareInfo setAd(boolean ad) {
        isAd = ad;
        return this;
    }

    public ShareInfo setOtherTypeList(int[] otherTypeList) {
        this.otherTypeList = otherTypeList;
        return this;
    }

    public ShareInfo setTypeList(int[] typeList) {
        this.typeList = typeList;
        return this;
    }

    /**
     * Stores into mStarInfo, whatever the method name suggests.
     */
    public ShareInfo setStartInfo(JsonInterface mStarInfo) {
        this.mStarInfo = mStarInfo;
        return this;
    }

    public ShareInfo setReportFantuanPv(boolean reportFantuanPv) {
        isReportFantuanPv = reportFantuanPv;
        return this;
    }

    public ShareInfo setIsGif(boolean gif) {
        isGif = gif;
        return this;
    }

    public ShareInfo setScreenshot(Screenshot screenshot) {
        mScreenshot = screenshot;
        return this;
    }

    /**
     * Stores the given path into screenShotGifUrl.
     */
    public ShareInfo setGifPath(String path) {
        screenShotGifUrl = path;
        return this;
    }

    public ShareInfo setExtraInfo(String extraInfo) {
        mExtraInfo = extraInfo;
        return this;
    }

    public ShareInfo setShortVideo(boolean isShortVideo) {
        this.isShortVideo = isShortVideo;
        return this;
    }

    public ShareInfo setAllow_share_to_mini_app(boolean allow_share_to_mini_app) {
        this.allow_share_to_mini_app = allow_share_to_mini_app;
        return this;
    }

    public ShareInfo setVideoShare(boolean videoShare) {
        isVideoShare = videoShare;
        return this;
    }

    public ShareInfo setIsOnlyImage(boolean isOnlyImage) {
        this.isOnlyImage = isOnlyImage;
        return this;
    }

    public ShareInfo setWebShare(boolean webShare) {
        isWebShare = webShare;
        return this;
    }

    public ShareInfo setNeedReport(boolean needReport) {
        isNeedReport = needReport;
        return this;
    }

    public ShareInfo setCpn(String cpn) {
        this.cpn = cpn;
        return this;
    }

    public ShareInfo setCpid(String cpid) {
        this.cpid = cpid;
        return this;
    }

    public ShareInfo setValue(String value) {
        this.value = value;
        return this;
    }

    public ShareInfo setFrom(int from) {
        this.from = from;
        return this;
    }

    /**
     * Reads the field that setAllowShare writes; true unless changed.
     */
    public boolean isAllowShare() {
        return isAllowShare;
    }

    public ShareInfo setAllowShare(boolean allowShare) {
        isAllowShare = allowShare;
        return this;
    }

    /**
     * flags is passed on to the nested Screenshot write.
     */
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
        // Sits after from and before isReportFantuanPv; the Parcel constructor depends on this
        // position.
        dest.writeIntArray(typeList);
        dest.writeByte((byte) (isReportFantuanPv ? 1 : 0));
        dest.writeString(cpn);
        dest.writeString(cpid);
        dest.writeString(value);
        dest.writeByte((byte) (isGif ? 1 : 0));
        dest.writeString(screenShotGifUrl);
        dest.writeByte((byte) (isScreenShot ? 1 : 0));
        dest.writeParcelable(mScreenshot, flags);
        dest.writeByte((byte) (isVertical ? 1 : 0));
        dest.writeByte((byte) (isAllowShare ? 1 : 0));
    }

    /**
     * Returns 0 because no file descriptors are among the parcelled fields.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel and Bundle readers rebuild instances through the Parcel constructor; newArray returns
     * an array of nulls of the given size.
     */
    public static final Creator<ShareInfo> CREATOR = new Creator<ShareInfo>() {
        @Override
        public ShareInfo createFromParcel(Parcel in) {
            return new ShareInfo(in);
        }

        @Override
        public ShareInfo[] newArray(int size) {
            return new ShareInfo[size];
        }
    };
}
