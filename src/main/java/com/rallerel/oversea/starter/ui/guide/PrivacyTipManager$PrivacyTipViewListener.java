/*
 * Handles the two buttons of the privacy tips view: left hides it and notifies the optional deny
 * listener; right resets the force-show flag, updates the stored time, hides the view and notifies
 * the optional agree listener.
 */
package com.rallerel.oversea.starter.ui.guide;

import android.view.View;

import com.cyvenor.ui.guide.UserPrivacyTipsView;

public class PrivacyTipManager$PrivacyTipViewListener implements UserPrivacyTipsView.ButtonClickListener {
    public final PrivacyTipManager.onDenyListener denyListener;
    public final PrivacyTipManager.onAgreeListener agreeListener;

    public PrivacyTipManager$PrivacyTipViewListener(PrivacyTipManager.onDenyListener denyListener, PrivacyTipManager.onAgreeListener agreeListener) {
        this.denyListener = denyListener;
        this.agreeListener = agreeListener;
    }

    @Override
    public void onLeftClick(UserPrivacyTipsView view) {
        // Deny touches no stored flag or time, so later checks still see the earlier state.
        view.setVisibility(View.GONE);
        if (denyListener != null) {
            denyListener.onDeny();
        }
    }

    @Override
    public void onRightClick(UserPrivacyTipsView view) {
        PrivacyTipManager.resetShowPrivacyTipFlag();
        PrivacyTipManager.updateCacheTime();
        view.setVisibility(View.GONE);
        if (agreeListener != null) {
            agreeListener.onAgree();
        }
    }
}
