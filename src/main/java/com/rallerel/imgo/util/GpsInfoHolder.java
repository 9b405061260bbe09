package com.rallerel.imgo.util;

import com.rallerel.imgo.AppContextHolder;

/**
 * The position text that reports carry, from {@link LocationUtil}.
 */
public final class GpsInfoHolder {

    private static final GpsInfoHolder INSTANCE = new GpsInfoHolder();

    private GpsInfoHolder() {
    }

    public static GpsInfoHolder getInstance() {
        return INSTANCE;
    }

    /** "latitude,longitude", or "" when unknown. */
    public String getMsg() {
        return LocationUtil.getInstance().getGps(AppContextHolder.getContext());
    }
}
