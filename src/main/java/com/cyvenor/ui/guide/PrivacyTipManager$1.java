/*
 * Sets the force-show flag when the server's self_layer time is later than the stored last-shown
 * time.
 */
package com.cyvenor.ui.guide;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpCallBack;

final class PrivacyTipManager$1 extends HttpCallBack<PrivacyTipManager.ConfigNetMoudle> {

  @WithTryCatchRuntime
  @Override
  public void success(PrivacyTipManager.ConfigNetMoudle resultData) {
    // A null result, or a time that is equal or earlier, leaves the flag alone; stored 100 and
    // received 150 sets it.
    if (resultData != null && (resultData.self_layer > PrivacyTipManager.getLastCacheTime())) {
      PrivacyTipManager.setForceShowPrivacyTipFlag();
    }
  }

  @Override
  public void previewCache(PrivacyTipManager.ConfigNetMoudle jsonInterface) {

  }
}
