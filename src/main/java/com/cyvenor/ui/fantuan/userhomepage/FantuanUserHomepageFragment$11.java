/*
 * Retry click for the no-network view: nothing happens while NetworkObserver reports type 2;
 * otherwise the view is hidden (8 is View.GONE) and the user's main info is requested again.
 */
package com.cyvenor.ui.fantuan.userhomepage;

import android.view.View;

import com.rallerel.imgo.net.NetworkObserver;

class FantuanUserHomepageFragment$11 implements View.OnClickListener {
  final FantuanUserHomepageFragment fragment;

  FantuanUserHomepageFragment$11(FantuanUserHomepageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    if (NetworkObserver.getNetworkType() == 2) {
      return;
    }
    fragment.mNoNetworkView.setVisibility(8);
    fragment.getUserMainInfo();
  }
}
