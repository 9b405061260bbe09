/*
 * Collects up to eight extra search values in preferences between calls and sends them with the
 * next search report. saveExtValue stores a value under any key. reportSearch reads the eight
 * SEARCH_KEY_EXT keys into a SearchData, posts it as JSON with no callback, then blanks all eight
 * keys. Each stored value therefore goes out with one report only.
 */
package com.rallerel.mpdt.statistics.bigdata;

import android.content.Context;

import com.rallerel.mpdt.data.SearchData;

import json.JsonUtils;
import report6.EventReporter;
import app.util7.PrefsKeys;

public class SearchEventReporter extends EventReporter {

    public static final String SEARCH_KEY_EXT1 = "search_key_ext1";
    public static final String SEARCH_KEY_EXT2 = "search_key_ext2";
    public static final String SEARCH_KEY_EXT3 = "search_key_ext3";
    public static final String SEARCH_KEY_EXT4 = "search_key_ext4";
    public static final String SEARCH_KEY_EXT5 = "search_key_ext5";
    public static final String SEARCH_KEY_EXT6 = "search_key_ext6";
    public static final String SEARCH_KEY_EXT7 = "search_key_ext7";
    public static final String SEARCH_KEY_EXT8 = "search_key_ext8";

    public SearchEventReporter(Context context) {
        super(context);
        this.context = context;
    }

    public static SearchEventReporter create(Context context) {
        return new SearchEventReporter(context);
    }

    /**
     * Clear search extra data on disk.
     */
    public final void clearExtKeys() {
        // Keys are blanked with empty strings rather than removed, and each write is committed
        // before the next.
        PrefsKeys.putStringCommit(SEARCH_KEY_EXT1, "");
        PrefsKeys.putStringCommit(SEARCH_KEY_EXT2, "");
        PrefsKeys.putStringCommit(SEARCH_KEY_EXT3, "");
        PrefsKeys.putStringCommit(SEARCH_KEY_EXT4, "");
        PrefsKeys.putStringCommit(SEARCH_KEY_EXT5, "");
        PrefsKeys.putStringCommit(SEARCH_KEY_EXT6, "");
        PrefsKeys.putStringCommit(SEARCH_KEY_EXT7, "");
        PrefsKeys.putStringCommit(SEARCH_KEY_EXT8, "");
    }

    /**
     * The key is not checked: a key outside the eight constants is stored but never read by
     * reportSearch.
     */
    public void saveExtValue(String extKey, String value) {
        PrefsKeys.putStringCommit(extKey, value);
    }

    public void reportSearch(String uuid, String ch) {
        SearchData data = new SearchData();
        data.setUuid(uuid);
        data.setCh(ch);
        // A key that was never written, or was already cleared, reads as empty, so missing values
        // are sent as empty strings.
        data.setExt1(PrefsKeys.getString(SEARCH_KEY_EXT1, ""));
        data.setExt2(PrefsKeys.getString(SEARCH_KEY_EXT2, ""));
        data.setExt3(PrefsKeys.getString(SEARCH_KEY_EXT3, ""));
        data.setExt4(PrefsKeys.getString(SEARCH_KEY_EXT4, ""));
        data.setExt5(PrefsKeys.getString(SEARCH_KEY_EXT5, ""));
        data.setExt6(PrefsKeys.getString(SEARCH_KEY_EXT6, ""));
        data.setExt7(PrefsKeys.getString(SEARCH_KEY_EXT7, ""));
        data.setExt8(PrefsKeys.getString(SEARCH_KEY_EXT8, ""));

        HttpReporter.postJsonWithCallback(getReportUrl(), JsonUtils.toJson(data, SearchData.class), null);

        // Clearing runs right after the post call returns, not on its success, so values from a
        // failed send are not kept for a retry.
        clearExtKeys();
    }
}
