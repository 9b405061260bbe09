/*
 * Clickable span for the privacy link text; a tap calls the listener's onPrivacyLinkClick, and
 * nothing happens when the listener is null.
 */
package com.cyvenor.ui.guide;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

final class PrivacyTipManager$2 extends ClickableSpan {
  final PrivacyTipManager.PrivacyPolicyListener listener;


  PrivacyTipManager$2(PrivacyTipManager.PrivacyPolicyListener listener) {
    this.listener = listener;
  }

  @Override
  public void onClick(@NonNull View widget) {
    if (listener != null) {
      listener.onPrivacyLinkClick();
    }
  }
}
