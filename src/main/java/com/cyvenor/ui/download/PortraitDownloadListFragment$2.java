/*
 * Forwards a click on the cache-all button to the fragment's cacheAll.
 */
package com.cyvenor.ui.download;

import android.view.View;

class PortraitDownloadListFragment$2 implements View.OnClickListener {
  final PortraitDownloadListFragment fragment;

  PortraitDownloadListFragment$2(PortraitDownloadListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.cacheAll();
  }
}
