/*
 * After a share succeeds, the shared entity is inserted at the top of the fragment's list, and
 * only then is the share bottom dialog shown.
 */
package com.cyvenor.ui.fantuan.userhomepage;

import com.cyvenor.ui.fantuan.entity.FantuanShareEntity;
import com.cyvenor.ui.fantuan.share.FantuanShareManager;

class FantuanUserHomepageFragment$12 implements FantuanShareManager.ShareSuccessListener {
  final FantuanUserHomepageFragment fragment;

  FantuanUserHomepageFragment$12(FantuanUserHomepageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onShareSuccess(FantuanShareEntity fantuanShareEntity) {
    this.fragment.addItemFantuanToFirst(fantuanShareEntity);
    this.fragment.showShareBottomDialog();
  }
}
