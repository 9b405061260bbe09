/*
 * Collects string key/value pairs for an ILob, creating the ArrayMap on first use; appendLobParams
 * returns the same object for chaining, and toMap returns that same live map, so later appends
 * show in it.
 */
package com.rallerel.oversea.play.velvivex.module.report;

import android.util.ArrayMap;

import androidx.annotation.NonNull;

import com.rallerel.oversea.report.data.ILob;

import java.util.Map;

/**
 * @Description: event事件基础lob参数
 */
public class BaseEventLob implements ILob {
    /**
     * lob参数
     */
    private Map<String, String> mLobParamsMap;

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

    @Override
    public Map<String, String> toMap() {
        return getInnerParamsMap();
    }
}
