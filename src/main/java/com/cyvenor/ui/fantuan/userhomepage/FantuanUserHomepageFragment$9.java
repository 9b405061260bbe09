/*
 * Title bar click listener that reacts only to component id 1. Outside MainActivity it finishes
 * the host activity, and inside MainActivity it switches mainPageActivity to tab 0 when that
 * reference is set. All other ids are ignored.
 */
package com.cyvenor.ui.fantuan.userhomepage;

import android.view.View;

import com.rallerel.imgo.activity.MainActivity;
import com.cyvenor.ui.me.CustomizeTitleBar;

class FantuanUserHomepageFragment$9 implements CustomizeTitleBar.OnComponentClickListener {
  final FantuanUserHomepageFragment fragment;

  FantuanUserHomepageFragment$9(FantuanUserHomepageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View tv, byte resId) {
    if (1 == resId) {
      if (!(this.fragment.getActivity() instanceof MainActivity)) {
        this.fragment.getActivity().finish();
        return;
      }
      if (this.fragment.mainPageActivity != null)
        this.fragment.mainPageActivity.switchTab(0, null);
    }
  }
}
