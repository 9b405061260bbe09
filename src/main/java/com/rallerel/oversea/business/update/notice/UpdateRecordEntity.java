/*
 * A JSON-serializable record of which notice keys have been read, tagged with the notice version
 * it belongs to. fromJson falls back to an empty record when parsing yields null, and toString
 * returns the JSON form that the manager stores in preferences. The map is created lazily, so
 * every reader treats a missing map or missing key as unread.
 */
package com.rallerel.oversea.business.update.notice;

import android.util.Log;

import com.mg.mgdc.interfaces.JsonInterface;

import json.JsonUtils;

import java.util.HashMap;

public class UpdateRecordEntity implements JsonInterface {
    private String version;
    private HashMap<String, Boolean> clickedRecordMap;

    public static UpdateRecordEntity fromJson(String json) {
        UpdateRecordEntity entity = JsonUtils.fromJson(json, UpdateRecordEntity.class);
        if (entity == null) {
            entity = new UpdateRecordEntity();
        }
        // Logs every load at error level under the UpdateNotice tag.
        Log.e("UpdateNotice", "fromJson -> " + entity.toString());
        return entity;
    }

    public void clear() {
        if (clickedRecordMap != null && clickedRecordMap.size() != 0) {
            clickedRecordMap.clear();
        }
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void putRecord(String key, boolean clicked) {
        if (clickedRecordMap == null) {
            clickedRecordMap = new HashMap<>();
        }
        clickedRecordMap.put(key, clicked);
    }

    public boolean getValue(String key) {
        if (clickedRecordMap == null) {
            return false;
        }
        Boolean clicked = clickedRecordMap.get(key);
        // A stored null Boolean also reads as unread.
        return clicked != null ? clicked : false;
    }

    /**
     * Unlike getValue, this separates a key that was never recorded from one recorded as false.
     */
    public boolean contains(String key) {
        if (clickedRecordMap == null) {
            return false;
        }
        return clickedRecordMap.containsKey(key);
    }


    @Override
    public String toString() {
        String string = JsonUtils.toJson(this);
        Log.e("UpdateNotice", "toString -> " + string);
        return string;
    }

}
