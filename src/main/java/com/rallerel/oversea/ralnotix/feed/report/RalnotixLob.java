package com.rallerel.oversea.ralnotix.feed.report;

import androidx.annotation.NonNull;

import com.rallerel.oversea.report.data.cv.lob.BaseCvLob;

import java.util.HashMap;
import java.util.Map;

/**
 * Exposure (cv) lob of the feed page: a map of report fields that the reporters fill with putMap
 * and may still add to through getMap before it is sent.
 */
public class RalnotixLob extends BaseCvLob {

    private static final long serialVersionUID = 6187323496101255410L;

    private HashMap<String, String> map;

    /**
     * Keeps the given map itself (not a copy), so later changes to it are sent too.
     */
    public void putMap(HashMap<String, String> map) {
        this.map = map;
    }

    /**
     * Null until putMap has been called.
     */
    public HashMap<String, String> getMap() {
        return map;
    }

    @Override
    public void appendLobParams(@NonNull Map<String, String> lobMap) {
        if (map != null) {
            lobMap.putAll(map);
        }
    }
}
