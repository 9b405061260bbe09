package com.rallerel.oversea.ralnotix.feed.report;

import android.util.ArrayMap;

import androidx.annotation.NonNull;

import com.rallerel.oversea.report.data.ILob;

import java.util.Map;

/**
 * Click-event lob of the feed page: key/value pairs appended in turn and sent as one map.
 */
public class BaseEventLob implements ILob {

    private static final long serialVersionUID = -2716306125930871342L;

    private Map<String, String> lobParamsMap;

    @Override
    public Map<String, String> toMap() {
        return getInnerParamsMap();
    }

    public BaseEventLob appendLobParams(String key, String value) {
        getInnerParamsMap().put(key, value);
        return this;
    }

    /**
     * Created on first use; toMap returns this same map.
     */
    @NonNull
    private Map<String, String> getInnerParamsMap() {
        if (lobParamsMap == null) {
            lobParamsMap = new ArrayMap<>();
        }
        return lobParamsMap;
    }
}
