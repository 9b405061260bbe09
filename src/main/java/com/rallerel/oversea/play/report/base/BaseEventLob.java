/*
 * Collects string report parameters in an ArrayMap that is created on first use, and hands the
 * same map out as the ILob map.
 */
package com.rallerel.oversea.play.report.base;

import android.util.ArrayMap;

import androidx.annotation.NonNull;

import com.rallerel.oversea.report.data.ILob;

import java.util.Map;

public class BaseEventLob implements ILob {
    private Map<String, String> mLobParamsMap;

    @Override
    public Map<String, String> toMap() {
        // Returns the live inner map rather than a copy, so any changes a caller makes show up in
        // later calls.
        return getInnerParamsMap();
    }

    /**
     * Returns this so calls can be chained. A repeated key replaces the earlier value.
     */
    public BaseEventLob appendLobParams(String key, String value) {
        getInnerParamsMap().put(key, value);
        return this;
    }

    @NonNull
    public Map<String, String> getInnerParamsMap() {
        if (mLobParamsMap == null) {
            mLobParamsMap = new ArrayMap<>();
        }
        return mLobParamsMap;
    }
}
