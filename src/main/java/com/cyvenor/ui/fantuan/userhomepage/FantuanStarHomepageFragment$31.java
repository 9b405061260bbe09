/*
 * Listener for the upgrade dialog's task click. If the fragment has not yet shown dabang, it runs
 * doDabangForStar(true); otherwise the click does nothing.
 */
package com.cyvenor.ui.fantuan.userhomepage;

import com.cyvenor.ui.fantuan.userhomepage.view.UpgradeDialog;

class FantuanStarHomepageFragment$31 implements UpgradeDialog.TaskListener {
    final FantuanStarHomepageFragment fragment;

    FantuanStarHomepageFragment$31(FantuanStarHomepageFragment starHomepageFragment) {
        this.fragment = starHomepageFragment;
    }

    @Override
    public void onTaskClick() {
        if (!this.fragment.dabangShown) {
            this.fragment.doDabangForStar(true);
        }
    }
}
