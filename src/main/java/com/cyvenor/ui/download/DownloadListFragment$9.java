/*
 * Closes the fragment's definitionDialog with an exit animation. On click the mask fades out while
 * the root layout slides by its own height. Only when the slide ends is the root made invisible
 * and the dialog dismissed.
 */
package com.cyvenor.ui.download;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.rallerel.imgo.util.AnimationUtils2;
import com.rallerel.imgo.util.DialogUtils;
import com.teltenix.R;

/* compiled from: DownloadListFragment */
class DownloadListFragment$9 implements View.OnClickListener {
    final Context val$context;
    final DownloadListFragment fragment;
    final View val$mask;
    final LinearLayout val$rlRoot;

    DownloadListFragment$9(DownloadListFragment fragment, View view, Context context, LinearLayout linearLayout) {
        this.fragment = fragment;
        this.val$mask = view;
        this.val$context = context;
        this.val$rlRoot = linearLayout;
    }

    @Override
    public void onClick(View v) {
        this.val$mask.startAnimation(AnimationUtils.loadAnimation(this.val$context, R.anim.fade_out));
        // The height is read at click time. Dismissal waits for animationEnd so the slide stays
        // visible until it finishes.
        this.val$rlRoot.startAnimation(AnimationUtils2.translate(0.0f, 0.0f, 0.0f, (float) this.val$rlRoot.getHeight(), 200, new AnimationUtils2.AnimationEndListener() {
            @Override
            public void animationEnd() {
                super.animationEnd();
                // 4 is View.INVISIBLE, so the root keeps its space in the layout.
                DownloadListFragment$9.this.val$rlRoot.setVisibility(4);
                DialogUtils.dismiss(DownloadListFragment$9.this.fragment.definitionDialog);
            }
        }));
    }
}
