/*
 * Full-screen host, reachable by router path or launch, that places a fresh DownloadCachedFragment
 * into flRoot and paints the status bar black. Each resume sends a user_download page view tagged
 * with the app key and page id held in AppSession.
 */
package com.rallerel.oversea.offline.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallerel.imgo.base.RootActivity;
import com.rallerel.oversea.report.ReportManager;
import com.rallerel.oversea.report.data.pv.lob.OtherPvLob;

import channel.AppSession;
import hook.ImgoContextManager;
import app.offline.R2;

@Route(path = "/offline/DownloadCachedActivity")
public class DownloadCachedActivity extends RootActivity {

    public static void launch(Context ctx) {
        Intent intent = new Intent(ctx, DownloadCachedActivity.class);
        // With CLEAR_TOP, an instance already in the task is brought forward and the activities
        // above it are finished, instead of a second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ImgoContextManager.startActivity2(intent);
        ctx.startActivity(intent);
    }

    @Override
    public int obtainLayoutResourceId() {
        return R2.layout.activity_download;
    }

    @Override
    public void onInitializeUI(@Nullable Bundle savedInstanceState) {
        super.onInitializeUI(savedInstanceState);

        DownloadCachedFragment fragment = DownloadCachedFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(
                R2.id.flRoot, fragment
        ).commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        //我的缓存pv
        OtherPvLob pvLob = new OtherPvLob();
        pvLob.stid = AppSession.getInstance().appKey;
        pvLob.spid = AppSession.getInstance().pageId;
        // Fires on every resume, so coming back from a child screen counts as another view.
        ReportManager.getInstance().reportPv("user_download", pvLob);
    }

    @Override
    public void refreshStatusBar() {
        mStatusBarSupport.setStatusBarColor2(this, getResources().getColor(
                R2.color.color_000000
        ));
    }
}
