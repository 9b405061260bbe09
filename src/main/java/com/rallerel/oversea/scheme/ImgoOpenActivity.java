/*
 * Trampoline activity that takes an external link, forwards it to the scheme opener and closes at
 * once without animation. In onCreate, a starter service looked up through ARouter can claim the
 * launch, and the activity then returns early. Otherwise the URL comes from the "schema_url"
 * extra, falling back to the intent data URI. onPause also finishes it, so it does not stay on the
 * back stack.
 */
package com.rallerel.oversea.scheme;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;

import starter.StarterService;

import app.util7.Logger2;
import scheme.dispatch.SchemeOpener;

/**
 * 功能：承接外部scheme跳转，打开对应页面后立即结束
 */
public class ImgoOpenActivity extends Activity {

    public static final String TAG = "ImgoOpenActivity";

    public void openScheme(String schema) {
        SchemeOpener.openUrlDeprecated(this, schema);
    }

    @Override
    public void finish() {
        // Zero resource ids switch off the enter and exit animations for this close.
        overridePendingTransition(0, 0);
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            //8.0禁止设置
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        StarterService starterService = (StarterService) ARouter.getInstance().build("/starter/provider").navigation();
        if (starterService != null && starterService.finishActivityWhenPermissionConfirm(ImgoOpenActivity.this)) {
            Logger2.debug(TAG, "拦截去隐私页面");
            // Returns without calling finish; in this path, closing is left to the starter
            // service.
            return;
        }

        String schema = getIntent().getStringExtra("schema_url");
        if (TextUtils.isEmpty(schema)) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                schema = uri.toString();
            }
        }
        // If neither the extra nor the data URI is set, schema stays null or empty and is still
        // passed on.
        openScheme(schema);
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        finish();
    }
}
