/*
 * Reports the start and end of a share as two JSON posts linked through preferences.
 * reportShareBegin stores ext1 to ext3 and posts them with ext4 set to 1. reportShareEnd reads the
 * stored values back, posts them with ext4 set to 2, then blanks the four keys. An end call with
 * no begin before it sends empty ext values.
 */
package com.rallerel.mpdt.statistics.bigdata;

import android.content.Context;

import com.rallerel.mpdt.data.ShareData;

import json.JsonUtils;
import report6.EventReporter;
import app.util7.PrefsKeys;

public class ShareEventReporter extends EventReporter {

    public static final String SHARE_KEY_EXT1 = "share_key_ext1";
    public static final String SHARE_KEY_EXT2 = "share_key_ext2";
    public static final String SHARE_KEY_EXT3 = "share_key_ext3";
    public static final String SHARE_KEY_EXT4 = "share_key_ext4";

    public ShareEventReporter(Context context) {
        super(context);
        this.context = context;
    }

    private void clearExtKeys() {
        PrefsKeys.putStringCommit(SHARE_KEY_EXT1, "");
        PrefsKeys.putStringCommit(SHARE_KEY_EXT2, "");
        PrefsKeys.putStringCommit(SHARE_KEY_EXT3, "");
        PrefsKeys.putStringCommit(SHARE_KEY_EXT4, "");
    }

    public static ShareEventReporter create(Context context) {
        return new ShareEventReporter(context);
    }

    public void reportShareBegin(String uuid, String ch, String ext1, String ext2, String ext3, boolean shareEnd) {
        // Disk first.
        PrefsKeys.putStringCommit(SHARE_KEY_EXT1, ext1);
        PrefsKeys.putStringCommit(SHARE_KEY_EXT2, ext2);
        PrefsKeys.putStringCommit(SHARE_KEY_EXT3, ext3);

        ShareData data = new ShareData();
        data.setUuid(uuid);
        data.setCh(ch);
        data.setExt1(ext1);
        data.setExt2(ext2);
        data.setExt3(ext3);
        // ext4 tells the two posts apart: 1 marks the begin post, 2 the end post.
        data.setExt4("1");

        HttpReporter.postJson(getReportUrl(), JsonUtils.toJson(data, ShareData.class));
    }

    public void reportShareEnd(String uuid, String ch) {
        ShareData data = new ShareData();
        data.setUuid(uuid);
        data.setCh(ch);
        // These are the values saved by the latest reportShareBegin, so the end post repeats that
        // begin's ext1 to ext3.
        data.setExt1(PrefsKeys.getString(SHARE_KEY_EXT1, ""));
        data.setExt2(PrefsKeys.getString(SHARE_KEY_EXT2, ""));
        data.setExt3(PrefsKeys.getString(SHARE_KEY_EXT3, ""));
        data.setExt4("2");

        HttpReporter.postJson(getReportUrl(), JsonUtils.toJson(data, ShareData.class));
        // Clearing after the post means a second end call without a new begin sends empty ext
        // values.
        clearExtKeys();
    }
}
