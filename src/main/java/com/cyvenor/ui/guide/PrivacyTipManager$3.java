/*
 * Button handler for the privacy tip view. Left only reports disagreement. Right clears the show
 * flag, stores the current time in seconds, hides the view and then reports agreement.
 */
package com.cyvenor.ui.guide;

import android.view.View;

final class PrivacyTipManager$3 implements UserPrivacyTipsView.ButtonClickListener{
  final PrivacyTipManager.PrivacyPolicyListener listener;

  PrivacyTipManager$3(PrivacyTipManager.PrivacyPolicyListener listener) {
    this.listener = listener;
  }

  @Override
  //左边不同意
  public void onLeftClick(UserPrivacyTipsView target) {
    if (listener != null) listener.onDisagree();
  }

  @Override
  //右边同意
  public void onRightClick(UserPrivacyTipsView target) {
    // The state is saved before onAgree runs, so the listener already sees the flag cleared.
    PrivacyTipManager.resetShowPrivacyTipFlag();
    PrivacyTipManager.updateCacheTime();
    target.setVisibility(View.GONE);
    if (listener != null) listener.onAgree();
  }

}
