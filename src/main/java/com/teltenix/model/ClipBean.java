/*
 * Serializable, JSON-bound album record with id, name, poster URL and release-year text, exposed
 * both as public fields and through getters and setters that read and write those fields
 * unchanged.
 */
package com.teltenix.model;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class ClipBean implements Serializable, JsonInterface {
    public long clipId;//专辑的id
    public String clipName;//专辑名
    public String imgurl2;//专辑海报
    public String yearShow;//发行年份

    public long getClipId() {
        return clipId;
    }

    public void setClipId(long clipId) {
        this.clipId = clipId;
    }

    public String getClipName() {
        return clipName;
    }

    public void setClipName(String clipName) {
        this.clipName = clipName;
    }

    public String getImgurl2() {
        return imgurl2;
    }

    public void setImgurl2(String imgurl2) {
        this.imgurl2 = imgurl2;
    }

    public String getYearShow() {
        return yearShow;
    }

    public void setYearShow(String yearShow) {
        this.yearShow = yearShow;
    }
}
