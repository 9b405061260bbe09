/*
 * Describes one music track as a plain mutable bean: title, URLs, cover, author, owner, duration,
 * user and play counts, source platform and rdata. It supports Android Parcel transfer through
 * writeToParcel and CREATOR, and Java serialization through a fixed serialVersionUID. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them. Adding or moving a
 * field means changing both places together; otherwise values shift into the wrong fields.
 */
package com.cyvenor.noah.datalib.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 音乐Model
 */

public class Music implements Parcelable , Serializable {
    /**
     * Keeps Java-serialized instances readable as long as the field types stay compatible.
     */
    private static final long serialVersionUID = -4590375453053641375L;
    private String title;
    private String url;
    private String tmpUrl; // 临时的url
    private String cover;
    private String mid;
    private String author;
    private String ownerId;
    private String ownerNickname;
    private String duration;
    private String userCount;
    /**
     * The only int field. It is written with writeInt and read with readInt at the same eleventh
     * position, between userCount and playCountStr.
     */
    private int sourcePlatform;
    private String playCountStr;
    private String rdata;

    /**
     * Leaves every String null and sourcePlatform at 0.
     */
    public Music() {

    }

    /**
     * Read order mirrors writeToParcel one for one. For example, the third readString gets tmpUrl
     * because tmpUrl is the third value written.
     */
    protected Music(Parcel in) {
        title = in.readString();
        url = in.readString();
        tmpUrl = in.readString();
        cover = in.readString();
        mid = in.readString();
        author = in.readString();
        ownerId = in.readString();
        ownerNickname = in.readString();
        duration = in.readString();
        userCount = in.readString();
        sourcePlatform = in.readInt();
        playCountStr = in.readString();
        rdata = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(tmpUrl);
        dest.writeString(cover);
        dest.writeString(mid);
        dest.writeString(author);
        dest.writeString(ownerId);
        dest.writeString(ownerNickname);
        dest.writeString(duration);
        dest.writeString(userCount);
        dest.writeInt(sourcePlatform);
        dest.writeString(playCountStr);
        dest.writeString(rdata);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * The Parcelable framework finds this static field by name to rebuild instances; newArray only
     * allocates the typed array.
     */
    public static final Creator<Music> CREATOR = new Creator<Music>() {
        @Override
        public Music createFromParcel(Parcel in) {
            return new Music(in);
        }

        @Override
        public Music[] newArray(int size) {
            return new Music[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getOwnerNickname() {
        return ownerNickname;
    }

    public void setOwnerNickname(String ownerNickname) {
        this.ownerNickname = ownerNickname;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getUserCount() {
        return userCount;
    }

    public void setUserCount(String userCount) {
        this.userCount = userCount;
    }

    public String getTmpUrl() {
        return tmpUrl;
    }

    public void setTmpUrl(String tmpUrl) {
        this.tmpUrl = tmpUrl;
    }

    public int getSourcePlatform() { return sourcePlatform; }

    public void setSourcePlatform(int sourcePlatform) { this.sourcePlatform = sourcePlatform; }

    public String getPlayCountStr() {
        return playCountStr;
    }

    public void setPlayCountStr(String playCountStr) {
        this.playCountStr = playCountStr;
    }

    public String getRdata() {
        return rdata;
    }

    public void setRdata(String rdata) {
        this.rdata = rdata;
    }

}
