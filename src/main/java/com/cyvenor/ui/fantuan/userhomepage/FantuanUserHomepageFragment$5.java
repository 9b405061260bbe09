/*
 * Click handler that forwards every click straight to the fragment's addOrRemoveFollow, with no
 * checks of its own.
 */
package com.cyvenor.ui.fantuan.userhomepage;

import android.view.View;

class FantuanUserHomepageFragment$5 implements View.OnClickListener {
  final FantuanUserHomepageFragment fragment;

  FantuanUserHomepageFragment$5(FantuanUserHomepageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    this.fragment.addOrRemoveFollow();
  }
}
