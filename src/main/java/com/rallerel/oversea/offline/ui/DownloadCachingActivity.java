/*
 * Router-registered host that fills flRoot with a new DownloadCachingFragment and paints the
 * status bar black; launch adds no intent flags.
 */
package com.rallerel.oversea.offline.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallerel.imgo.base.RootActivity;

import hook.ImgoContextManager;
import app.offline.R2;

@Route(path = "/offline/DownloadCachingActivity")
public class DownloadCachingActivity extends RootActivity {

    public static void launch(Context ctx) {
        Intent intent = new Intent(ctx, DownloadCachingActivity.class);
        ImgoContextManager.startActivity2(intent);
        ctx.startActivity(intent);
    }

    @Override
    public int obtainLayoutResourceId() {
        return R2.layout.activity_download_caching;
    }

    @Override
    public void onInitializeUI(@Nullable Bundle savedInstanceState) {
        // Committed with commitAllowingStateLoss, so it goes through even after state is saved but
        // may be lost if the activity is recreated.
        getSupportFragmentManager().beginTransaction().replace(
                R2.id.flRoot, DownloadCachingFragment.newInstance()
        ).commitAllowingStateLoss();
    }

    @Override
    public void refreshStatusBar() {
        // The same color_000000 used by the other download hosts.
        mStatusBarSupport.setStatusBarColor2(this, getResources().getColor(
                R2.color.color_000000
        ));
    }

}
