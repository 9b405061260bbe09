/*
 * Screen that makes its root container visible and puts a new DownloadCachingFragment into it each
 * time onInitializeUI runs.
 */
package com.cyvenor.ui.download;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.rallerel.imgo.activity.R;
import com.cyvenor.ui.base.BaseActivity;

public class DownloadCachingActivity extends BaseActivity {


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_download_caching;
    }

    @Override
    protected void onInitializeUI(@Nullable Bundle savedInstanceState) {
        FrameLayout flRoot = findViewById(R.id.flRoot);
        flRoot.setVisibility(View.VISIBLE);
        final FragmentManager fm = getSupportFragmentManager();
        DownloadCachingFragment mFragment = DownloadCachingFragment.newInstance();
        // replace removes whatever fragment flRoot already holds, including one restored after
        // recreation. commitAllowingStateLoss lets the commit go through even after state has been
        // saved, but that change is then not kept if the activity is restored.
        fm.beginTransaction()
                .replace(R.id.flRoot, mFragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void onHandleMessage(Message msg) {

    }
}
