/*
 * Screen that places a DownloadFragment in the window content area, starts a FreeTrafficManager
 * order sync each time its UI is initialised, and lets HwSchemaManager take over the back press
 * before the default handling.
 */
package com.cyvenor.ui.download;

import android.os.Bundle;
import android.os.Message;

import androidx.annotation.Nullable;

import com.rallerel.imgo.activity.R;
import com.cyvenor.apm.aop.FrameDetectAnnotation;
import com.cyvenor.downloader.FreeTrafficManager;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.browser.schema.HwSchemaManager;

/**
 * 下载页面
 */
@FrameDetectAnnotation(reportId = "18")
public class DownloadActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_download;
    }

    @Override
    protected void onInitializeUI(@Nullable Bundle savedInstanceState) {
        super.onInitializeUI(savedInstanceState);
        // The fragment is added only when none is present, because after recreation the fragment
        // manager has already restored one. commitNow attaches it synchronously.
        if (getSupportFragmentManager().findFragmentById(android.R.id.content) == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DownloadFragment()).commitNow();
        }
        FreeTrafficManager.syncOrderV1("2", false, true, null);
    }

    @Override
    protected void onHandleMessage(Message msg) {

    }

    @Override
    public void onBackPressed() {
        // When the schema manager reports that it handled this code, the activity's default back
        // handling is skipped.
        if (HwSchemaManager.getInstance().handleSchema(this, "g100102")) {
            return;
        }
        super.onBackPressed();
    }
}
