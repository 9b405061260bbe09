/*
 * Carries the data for one share action: the content kind, texts, links, images, bitmaps and the
 * video, clip and playlist ids. It is a plain holder that implements Serializable. Some setters
 * return this so calls can be chained, while others return void and must stand as their own
 * statements.
 */
package com.rallerel.oversea.play.velvivex.module.share;

import android.graphics.Bitmap;

import com.rallerel.oversea.play.report.entity.CategoryBean;

import java.io.Serializable;

public class ShareParams implements Serializable {

    private static final long serialVersionUID = 4324534135873830587L;
    /**
     * Candidate values for type; nothing here checks what setType receives, and type starts at 0,
     * which matches none of them.
     */
    public static final int TYPE_VOD = 1;
    public static final int TYPE_LIVE = 2;
    public static final int TYPE_IMMER = 3;  //沉浸式短视频
    private int type;
    /**
     * Starts at 1, unlike type, so an instance that never calls setShareType reports 1.
     */
    private int shareType = 1;
    private CategoryBean mStarInfo;

    private String name;

    private String url;

    private String imagePath;

    private String desc;

    private String imageUrl;

    /**
     * Bitmap does not implement Serializable, so this and the other bitmap fields must be null
     * when an instance is serialized, or writeObject throws NotSerializableException.
     */
    private Bitmap bitmap;

    private Bitmap bitmapWithoutShareInfo;

    private String videoId;

    private String clipId;

    private String plId;

    private String cpid;

    /**
     * 是否是gif图片分享
     */
    private boolean isGifShare;

    /**
     * protected, so subclasses and classes in this package can read and write it without the
     * accessors.
     */
    protected Bitmap screenShotBitmap;
    protected String screenShotImageUrl;
    private String screenShotActionUrl;

    public ShareParams() {
    }

    /**
     * Same as the no-argument constructor; each call returns a new object with every field unset
     * except shareType.
     */
    public static ShareParams instance() {
        return new ShareParams();
    }

    public boolean isGifShare() {
        return isGifShare;
    }

    public void setGifShare(boolean gifShare) {
        isGifShare = gifShare;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public CategoryBean getStarInfo() {
        return mStarInfo;
    }

    public void setStarInfo(CategoryBean starInfo) {
        mStarInfo = starInfo;
    }

    public String getClipId() {
        return clipId;
    }

    /**
     * Returns this for chaining, e.g. instance().setVideoId(v).setClipId(c).setName(n).
     */
    public ShareParams setClipId(String clipId) {
        this.clipId = clipId;
        return this;
    }

    public String getPlId() {
        return plId;
    }

    /**
     * Returns void, unlike setClipId, so it cannot sit in the middle of a chain.
     */
    public void setPlId(String plId) {
        this.plId = plId;
    }

    public String getCpid() {
        return cpid;
    }

    public void setCpid(String cpid) {
        this.cpid = cpid;
    }

    public String getName() {
        return name;
    }

    public ShareParams setName(String name) {
        this.name = name;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public ShareParams setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getDesc() {
        return desc;
    }

    public ShareParams setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public ShareParams setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public ShareParams setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public Bitmap getBitmapWithoutShareInfo() {
        return bitmapWithoutShareInfo;
    }

    public void setBitmapWithoutShareInfo(Bitmap bitmapWithoutShareInfo) {
        this.bitmapWithoutShareInfo = bitmapWithoutShareInfo;
    }

    public String getVideoId() {
        return videoId;
    }

    public ShareParams setVideoId(String videoId) {
        this.videoId = videoId;
        return this;
    }

    public String getScreenShotImageUrl() {
        return screenShotImageUrl;
    }

    public void setScreenShotImageUrl(String screenShotImageUrl) {
        this.screenShotImageUrl = screenShotImageUrl;
    }

    public String getScreenShotActionUrl() {
        return screenShotActionUrl;
    }

    /**
     * Chainable, while setScreenShotImageUrl and setScreenShotBitmap are not.
     */
    public ShareParams setScreenShotActionUrl(String screenShotActionUrl) {
        this.screenShotActionUrl = screenShotActionUrl;
        return this;
    }

    public Bitmap getScreenShotBitmap() {
        return screenShotBitmap;
    }

    public void setScreenShotBitmap(Bitmap screenShotBitmap) {
        this.screenShotBitmap = screenShotBitmap;
    }
}
