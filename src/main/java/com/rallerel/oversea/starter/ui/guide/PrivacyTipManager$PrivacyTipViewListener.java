package com.rallerel.oversea.starter.ui.guide;

import android.view.View;

/**
 * Connects the dialog buttons to the caller's deny and agree callbacks; either listener may be
 * null.
 */
public class PrivacyTipManager$PrivacyTipViewListener implements UserPrivacyTipsView.ClickBinding {
    public final PrivacyTipManager.onDenyListener denyListener;
    public final PrivacyTipManager.onAgreeListener agreeListener;

    public PrivacyTipManager$PrivacyTipViewListener(PrivacyTipManager.onDenyListener denyListener, PrivacyTipManager.onAgreeListener agreeListener) {
        this.denyListener = denyListener;
        this.agreeListener = agreeListener;
    }

    @Override
    public void onDeny(View view) {
        view.setVisibility(View.GONE);
        if (denyListener != null) {
            denyListener.onDeny();
        }
    }

    @Override
    public void onAgree(View view) {
        // The prefs are updated before the view is hidden and the callback runs, so the callback
        // already sees the new values.
        PrivacyTipManager.resetShowPrivacyTipFlag();
        PrivacyTipManager.updateCacheTime();
        view.setVisibility(View.GONE);
        if (agreeListener != null) {
            agreeListener.onAgree();
        }
    }
}
