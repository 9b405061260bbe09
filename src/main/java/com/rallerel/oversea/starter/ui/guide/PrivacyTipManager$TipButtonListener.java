/*
 * Routes the tips view's right button to agreeing and its left button to denying, hiding the view
 * in both cases.
 */
package com.rallerel.oversea.starter.ui.guide;

import android.view.View;

public class PrivacyTipManager$TipButtonListener implements UserPrivacyTipsView.TipsActionListener {
    
    public final PrivacyTipManager.OnDenyListener denyListener;
    public final PrivacyTipManager.OnAgreeListener agreeListener;
    
    public PrivacyTipManager$TipButtonListener(PrivacyTipManager.OnDenyListener denyListener, PrivacyTipManager.OnAgreeListener agreeListener) {
        this.denyListener = denyListener;
        this.agreeListener = agreeListener;
    }
    
    @Override
    public void onRightClick(final View view) {
        // Only the agree path calls these two PrivacyTipManager statics, and it does so before
        // hiding the view and running the callback.
        PrivacyTipManager.resetShowPrivacyTipFlag();
        PrivacyTipManager.updateCacheTime();
        view.setVisibility(View.GONE);
        // Either listener may be null; a null listener skips its callback.
        if (agreeListener != null) {
            agreeListener.onAgree();
        }
    }
    
    @Override
    public void onLeftClick(final View view) {
        // Denying leaves the flag and the cache time unchanged.
        view.setVisibility(View.GONE);
        if (denyListener != null) {
            denyListener.onDeny();
        }
    }
}
