package com.cyvenor.live.tools.data;

import com.cyvenor.live.tools.toolkit.common.IProguard;

/**
 * A gift of the live room's gift panel, as the gift API sends it: id, name, icon and photo, price
 * and its currency type, the heat it adds, its animation type, code and tag.
 */
public class GiftDataModel implements IProguard {
    private int gid;
    private String name;
    private String icon;
    private String photo;
    private long price;
    private String priceType;
    private String hots;
    private int animType;
    private String code;
    private String tag;

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public String getHots() {
        return hots;
    }

    public void setHots(String hots) {
        this.hots = hots;
    }

    public int getAnimType() {
        return animType;
    }

    public void setAnimType(int animType) {
        this.animType = animType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
