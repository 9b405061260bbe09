/*
 * Removes the attached video: clears videoPath, hides its container (8 is View.GONE), re-enables
 * both photo and video picking, then rechecks whether posting is allowed.
 */
package com.cyvenor.ui.fantuan.create;

import android.view.View;

class FantuanPublishFragment$7 implements View.OnClickListener {
    final FantuanPublishFragment fragment;

    FantuanPublishFragment$7(FantuanPublishFragment publishFragment) {
        this.fragment = publishFragment;
    }

    public void onClick(View view) {
        this.fragment.videoPath = null;
        this.fragment.videoContainer.setVisibility(8);
        this.fragment.enableBothPhotoAndVideo();
        this.fragment.checkPostEnable();
    }
}
