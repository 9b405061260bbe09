/*
 * Click handler on the fragment's holder view that asks removeFragmentListener to remove the
 * download fragment, doing nothing when no listener is set.
 */
package com.cyvenor.ui.download;

import android.view.View;

class PortraitDownloadListFragment$3 implements View.OnClickListener {
  final PortraitDownloadListFragment fragment;

  PortraitDownloadListFragment$3(PortraitDownloadListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    if (fragment.removeFragmentListener != null) {
      fragment.removeFragmentListener.removeDownloadFragment();
    }
  }
}
