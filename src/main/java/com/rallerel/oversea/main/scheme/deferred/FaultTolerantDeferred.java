/*
 * Deferred scheme handler that, after a scheme jump fails, runs a version check only when the
 * link's isUsed query flag is explicitly false.
 */
package com.rallerel.oversea.main.scheme.deferred;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.google.auto.service.AutoService;
import com.rallerel.oversea.scheme.core.SchemeDeferred;
import com.rallerel.oversea.scheme.core.SchemeJumper;

import app.update.VersionChecker;

/**
 * 启动器执行失败的通用响应操作
 */
@AutoService(SchemeJumper.class)
public class FaultTolerantDeferred extends SchemeDeferred {

    @Override
    public void execute(Context context, Uri uri) {
        // A missing isUsed defaults to true, so only a value Uri reads as false ("false" or "0")
        // reaches the check.
        if (!uri.getBooleanQueryParameter("isUsed", true)) {
            // 需要启动MainActivity的版本容错
            Log.w("Schema", "doJump: " + uri.toString() + ": 需要启动MainActivity的版本容错");
            VersionChecker.obtainAndCheck(context, false, true);
        }
    }
}
