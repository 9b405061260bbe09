/*
 * Describes one static creative resource: its size, aspect settings, URL, type string, click data
 * and md5. It also sorts the resource into zip, picture, video, file or error. The isXxx checks
 * run that classification the first time they see the sentinel INVALID, and then reuse the cached
 * result. Changing url or type afterwards therefore does not reclassify. As a Parcelable it
 * carries only videoClick, and clone makes a shallow field copy.
 */
package com.teltenix.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.renvivel.mgutil.StringUtils;

public class VASTStaticResource implements Parcelable, Cloneable{

    private AuthTask staticResourceBinder;
    private int width ;
    private int height ;
    private float adWratio; //高宽比
    private int adStrict = 0; //0代表宽高不需要按比例；1代表宽高按比例
    private String type ; //type:资源type
    private String url; //url:资源地址
    private String style;
    /**
     * Holds the INVALID sentinel until classification has run; getResourceType then replaces it
     * with one of the other codes.
     */
    private int resourceType = RESOURCE_CREATIVE_TYPE_INVALID;
    private String cid;
    private Clicks videoClick;
    private String md5;
    public static final int RESOURCE_CREATIVE_TYPE_INVALID = -100;
    private static final int RESOURCE_CREATIVE_TYPE_FILE_ERROR = -200;

    private static final int RESOURCE_CREATIVE_TYPE_ZIP = 100;
    private static final int RESOURCE_CREATIVE_TYPE_PIC = 101;
    private static final int RESOURCE_CREATIVE_TYPE_VIDEO = 102;
    private static final int RESOURCE_CREATIVE_TYPE_FILE = 103;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public Clicks getVideoClick() {
        return videoClick;
    }

    public void setVideoClick(Clicks videoClick) {
        this.videoClick = videoClick;
    }

    public float getAdWratio() {
        return adWratio;
    }

    public int getAdStrict() {
        return adStrict;
    }

    public void setAdStrict(int adStrict) {
        this.adStrict = adStrict;
    }

    public void setAdWratio(float adWratio) {
        this.adWratio = adWratio;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public void setStaticResourceBinder(AuthTask staticResourceBinder) {
        this.staticResourceBinder = staticResourceBinder;
    }

    public AuthTask getStaticResourceBinder() {
        return staticResourceBinder;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /**
     * With an empty url, classification leaves the type at INVALID, so this returns true and every
     * other isXxx check returns false. Each later call tries to classify again. A URL and type
     * that match no rule give FILE_ERROR, and this returns false.
     */
    public boolean isResourceValid(){
        if(resourceType == RESOURCE_CREATIVE_TYPE_INVALID){
            getResourceType();
        }
        return resourceType != RESOURCE_CREATIVE_TYPE_FILE_ERROR;
    }

    public boolean isPictureResource(){
        if(resourceType == RESOURCE_CREATIVE_TYPE_INVALID){
            getResourceType();
        }
        return resourceType ==  RESOURCE_CREATIVE_TYPE_PIC;
    }

    public boolean isVideoResource(){
        if(resourceType == RESOURCE_CREATIVE_TYPE_INVALID){
            getResourceType();
        }
        return resourceType == RESOURCE_CREATIVE_TYPE_VIDEO;
    }

    public boolean isZipResource(){
        if(resourceType == RESOURCE_CREATIVE_TYPE_INVALID){
            getResourceType();
        }
        return resourceType == RESOURCE_CREATIVE_TYPE_ZIP;
    }

    public boolean isFileResource(){
        if(resourceType == RESOURCE_CREATIVE_TYPE_INVALID){
            getResourceType();
        }
        return resourceType == RESOURCE_CREATIVE_TYPE_FILE;
    }

    /**
     * URL checks come before type checks, so url "a.zip" with type "video/mp4" becomes ZIP. The
     * ".zip" and ".json" suffix tests are case-sensitive String.endsWith calls. Types "ai_implant"
     * and "ai_follow" both map to FILE, and any type starting with "image" or "video" maps to PIC
     * or VIDEO.
     */
    private void getResourceType() {
        if(TextUtils.isEmpty(url)){
            return;
        }
        if(url.endsWith(".zip")){
            resourceType = RESOURCE_CREATIVE_TYPE_ZIP;
        }else if(StringUtils.isImageUrl(url)){
            resourceType = RESOURCE_CREATIVE_TYPE_PIC;
        }else if(StringUtils.isVideoFile(url)){
            resourceType = RESOURCE_CREATIVE_TYPE_VIDEO;
        }else if(url.endsWith(".json")){
            resourceType = RESOURCE_CREATIVE_TYPE_FILE;
        }else if(!TextUtils.isEmpty(type) && type.equals("file/h5_zip")){
            resourceType = RESOURCE_CREATIVE_TYPE_ZIP;
        }else if(!TextUtils.isEmpty(type) && type.startsWith("image")){
            resourceType = RESOURCE_CREATIVE_TYPE_PIC;
        }else if(!TextUtils.isEmpty(type) && type.startsWith("video")){
            resourceType = RESOURCE_CREATIVE_TYPE_VIDEO;
        }else if(!TextUtils.isEmpty(type) && type.equals("ai_implant")){
            resourceType = RESOURCE_CREATIVE_TYPE_FILE;
        }else if(!TextUtils.isEmpty(type) && type.equals("ai_follow")){
            resourceType = RESOURCE_CREATIVE_TYPE_FILE;
        }else{
            resourceType = RESOURCE_CREATIVE_TYPE_FILE_ERROR;
        }
    }

    @Override
    public String toString() {
        return "VASTStaticResource{" +
                "staticResourceBinder=" + staticResourceBinder +
                ", width=" + width +
                ", height=" + height +
                ", adWratio=" + adWratio +
                ", adStrict=" + adStrict +
                ", type='" + type + '\'' +
                ", url='" + url + '\'' +
                ", style='" + style + '\'' +
                ", resourceType=" + resourceType +
                ", cid='" + cid + '\'' +
                ", videoClick=" + videoClick +
                ", md5='" + md5 + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only videoClick is written, and createFromParcel reads it back into a fresh instance.
        // After a round trip, url, size and type are at their defaults and resourceType is
        // INVALID. The write and read order must match.
        dest.writeParcelable(this.videoClick, flags);
    }

    public static final Creator<VASTStaticResource> CREATOR = new Creator<VASTStaticResource>() {
        @Override
        public VASTStaticResource createFromParcel(Parcel source) {
            VASTStaticResource bean = new VASTStaticResource();
            bean.videoClick = source.readParcelable(Clicks.class.getClassLoader());
            return bean;
        }

        @Override
        public VASTStaticResource[] newArray(int size) {
            return new VASTStaticResource[size];
        }
    };

    /**
     * super.clone copies the fields one by one, so both copies share the same staticResourceBinder
     * and videoClick objects. If cloning fails, an empty default instance is returned instead.
     */
    @Override
    public VASTStaticResource clone()  {
        try {
            return (VASTStaticResource) super.clone();
        }catch (Exception e){
            return new VASTStaticResource();
        }
    }
}
