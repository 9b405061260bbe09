/*
 * Serializable record pairing a URL and an m3u8 path with an array of ts names and a start time in
 * milliseconds; the constructor sets all four and each getter returns its stored reference.
 */
package com.velroZo.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class PlayerCacheItem implements Serializable, JsonInterface {

    private static final long serialVersionUID = -4891715523543187196L;
    private String[] finalTs;
    private String url;
    private String m3u8Path;
    public int mStartTimeMs;

    /**
     * The parameter order is ts names, m3u8 path, then url, which differs from the field order.
     */
    public PlayerCacheItem(String[] finalTs, String m3u8Path, String url, int startTimeMs) {
        this.finalTs = finalTs;
        this.url = url;
        mStartTimeMs = startTimeMs;
        this.m3u8Path = m3u8Path;
    }

    public String[] getAbsoluteTsNames() {
        return finalTs;
    }

    public String getM3u8Path() {
        return m3u8Path;
    }

    public String getUrl() {
        return url;
    }
}
