/*
 * Deferred scheme step, registered as a SchemeJumper service, that reads the isSucceed query flag
 * and only logs when that flag is false.
 */
package com.rallerel.oversea.scheme.extension;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.google.auto.service.AutoService;
import com.rallerel.oversea.scheme.core.SchemeDeferred;
import com.rallerel.oversea.scheme.core.SchemeJumper;

@AutoService(SchemeJumper.class)
public class CancelDeepLinkSchemeDeferred extends SchemeDeferred {
    @Override
    public void execute(Context context, Uri uri) {
        // A missing isSucceed parameter defaults to true, and the boolean is turned into a string
        // before the comparison.
        String isSucceed = uri.getBooleanQueryParameter("isSucceed", true) + "";
        if (!"true".equals(isSucceed)) {
            Log.d("CancelDeepLink", "doJump: TODO: 没有跳转时，取消Deeplink返回按钮");
        }
    }
}
