/*
 * Animates a dialog's content when it appears: the captured view fades in, and the captured layout
 * slides up by its own height over 200 ms and is made visible when the slide ends.
 */
package com.cyvenor.ui.download;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.rallerel.imgo.util.AnimationUtils2;
import com.teltenix.R;

class DownloadListFragment$10 implements DialogInterface.OnShowListener {
    final Context val$context;
    final DownloadListFragment fragment;
    final LinearLayout val$layout;
    final View val$view;

    DownloadListFragment$10(DownloadListFragment downloadListFragment, View view, Context context, LinearLayout linearLayout) {
        this.fragment = downloadListFragment;
        this.val$view = view;
        this.val$context = context;
        this.val$layout = linearLayout;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        this.val$view.startAnimation(AnimationUtils.loadAnimation(this.val$context, R.anim.fade_in));
        // getHeight() is read at show time, so the slide starts one layout height below its place;
        // a height of zero gives no visible movement.
        this.val$layout.startAnimation(AnimationUtils2.translate(0.0f, 0.0f, (float) this.val$layout.getHeight(), 0.0f, 200L, new AnimationUtils2.AnimationEndListener() {
            @Override
            public void animationEnd() {
                super.onAnimationEnd();
                // 0 is View.VISIBLE.
                DownloadListFragment$10.this.val$layout.setVisibility(0);
            }
        }));
    }
}
