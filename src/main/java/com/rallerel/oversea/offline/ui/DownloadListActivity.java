/*
 * Host for DownloadListFragment that passes the caller's Bundle, carried in the intent under
 * BUNDLE_DATA, through unchanged as the fragment's arguments. It slides up from the bottom when
 * opened, slides back down when finished, and uses a black status bar.
 */
package com.rallerel.oversea.offline.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.rallerel.imgo.base.RootActivity;

import hook.ImgoContextManager;
import app.offline.R2;

public class DownloadListActivity extends RootActivity {

    public static final String EXTRA_BUNDLE_DATA = "BUNDLE_DATA";

    public static void launch(Context ctx, Bundle data) {
        Intent intent = new Intent(ctx, DownloadListActivity.class);
        intent.putExtra(EXTRA_BUNDLE_DATA, data);
        ImgoContextManager.startActivity2(intent);
        ctx.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // slide_in_up animates this screen in, while empty leaves the screen underneath without an
        // exit animation.
        overridePendingTransition(R2.anim.slide_in_up, R2.anim.empty);
    }

    @Override
    public void finish() {
        super.finish();
        // Placed after super.finish because overridePendingTransition only affects the transition
        // just requested.
        overridePendingTransition(R2.anim.empty, R2.anim.slide_out_down);
    }

    @Override
    public int obtainLayoutResourceId() {
        return R2.layout.activity_download_list;
    }

    @Override
    public void onInitializeUI(@Nullable Bundle savedInstanceState) {
        super.onInitializeUI(savedInstanceState);

        Bundle data = null;
        if (getIntent() != null) {
            // Null when the intent lacks the extra; the fragment then receives null arguments.
            data = getIntent().getBundleExtra(EXTRA_BUNDLE_DATA);
        }

        Fragment fragment = new DownloadListFragment();
        fragment.setArguments(data);
        getSupportFragmentManager().beginTransaction().replace(
                R2.id.flRoot, fragment
        ).commitAllowingStateLoss();
    }

    @Override
    public void refreshStatusBar() {
        mStatusBarSupport.setStatusBarColor2(this, getResources().getColor(
                R2.color.color_000000
        ));
    }
}
