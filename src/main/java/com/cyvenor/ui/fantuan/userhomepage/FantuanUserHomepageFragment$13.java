/*
 * Action listener for one share bottom dialog, holding both the fragment and that dialog. Back
 * leaves the screen: outside MainActivity it finishes the host activity, and inside MainActivity
 * it switches mainPageActivity to tab 0 when that reference is set. Close only dismisses the
 * dialog.
 */
package com.cyvenor.ui.fantuan.userhomepage;

import com.rallerel.imgo.activity.MainActivity;
import com.cyvenor.ui.fantuan.share.FantuanShareBottomDialog;

class FantuanUserHomepageFragment$13 implements FantuanShareBottomDialog.DialogActionListener {
  final FantuanUserHomepageFragment fragment;
  final FantuanShareBottomDialog dialog;

  FantuanUserHomepageFragment$13(FantuanUserHomepageFragment fragment, FantuanShareBottomDialog fantuanShareBottomDialog) {
    this.fragment = fragment;
    this.dialog = fantuanShareBottomDialog;
  }

  @Override
  public void onBackClick() {
    if (!(this.fragment.getActivity() instanceof MainActivity)) {
      this.fragment.getActivity().finish();
      return;
    }
    if (this.fragment.mainPageActivity != null) {
      this.fragment.mainPageActivity.switchTab(0, null);
    }
  }

  @Override
  public void onCloseClick() {
    this.dialog.dismiss();
  }
}
