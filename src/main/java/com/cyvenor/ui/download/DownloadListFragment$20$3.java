/*
 * Finishes closing the definition picker once its slide animation ends. It hides the layout while
 * keeping its space, dismisses the definition dialog and posts message 5, so none of this happens
 * before the animation is over.
 */
package com.cyvenor.ui.download;

import android.view.View;

import com.rallerel.imgo.util.AnimationUtils2;
import com.rallerel.imgo.util.DialogUtils;

class DownloadListFragment$20$3 extends AnimationUtils2.AnimationEndListener {
    final DownloadListFragment$20 parent;

    DownloadListFragment$20$3(DownloadListFragment$20 downloadListFragment$20) {
        this.parent = downloadListFragment$20;
    }

    @Override
    public void animationEnd() {
        super.animationEnd();
        this.parent.val$mLayout.setVisibility(View.INVISIBLE);
        DialogUtils.dismiss(this.parent.fragment.definitionDialog);
        this.parent.fragment.postMessage(5);
    }
}
