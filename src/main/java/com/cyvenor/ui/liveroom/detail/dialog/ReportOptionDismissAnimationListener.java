package com.cyvenor.ui.liveroom.detail.dialog;

import android.view.View;
import android.view.animation.Animation;

class ReportOptionDismissAnimationListener implements Animation.AnimationListener {
    final ReportOptionDialog dialog;

    ReportOptionDismissAnimationListener(ReportOptionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The views are hidden before the real dismiss so they don't reappear
        // once the animation no longer applies.
        dialog.recyclerView.setVisibility(View.INVISIBLE);
        dialog.emptyBackground.setVisibility(View.INVISIBLE);
        ReportOptionDialog.access$9100(dialog);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationStart(Animation animation) {}
}
