/*
 * Callback for the user's main-info request. A successful response is passed straight to the
 * fragment's showBaseInfo, and cached previews are dropped, so only a live response updates the
 * screen. On failure the base class handles the error first. Then BigDataErrorReporter gets the
 * message, the request URL when a trace object is present, and the service and HTTP codes as
 * strings.
 */
package com.cyvenor.ui.fantuan.userhomepage;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.cyvenor.ui.fantuan.userhomepage.entity.FansUserHomePageMainInfoResponse;

class FantuanUserHomepageFragment$15 extends ImgoHttpCallBack {
  final FantuanUserHomepageFragment fragment;

  FantuanUserHomepageFragment$15(FantuanUserHomepageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void success(Object fansUserHomePageMainInfoResponse) {
    success((FansUserHomePageMainInfoResponse)fansUserHomePageMainInfoResponse);
  }

  /**
   * Unlike the nickname callback, this passes result on without checking result.data.
   */
  public void success(FansUserHomePageMainInfoResponse result) {
    this.fragment.showBaseInfo(result);
  }

  @Override
  public void previewCache(Object result) {
    previewCache((FansUserHomePageMainInfoResponse) result);
  }

  public void previewCache(FansUserHomePageMainInfoResponse result) {
  }

  @Override
  public void failed(@Nullable Object fansUserHomePageMainInfoResponse, int httpCode, int serviceCode, @Nullable String msg, @Nullable Throwable throwable) {
    failed((FansUserHomePageMainInfoResponse) fansUserHomePageMainInfoResponse, httpCode, serviceCode, msg, throwable);
  }

  public void failed(@Nullable FansUserHomePageMainInfoResponse fansUserHomePageMainInfoResponse, int httpCode, int serviceCode, @Nullable String msg, @Nullable Throwable throwable)
  {
    super.failed(fansUserHomePageMainInfoResponse, httpCode, serviceCode, msg, throwable);

    // str stays null when there is no trace object, and that null is what gets reported as the
    // URL.
    String str = null;
    if (getTraceObject() != null) {
      str = getTraceObject().getUrl();
    }
    BigDataErrorReporter.getInstance().reportRequestFailed(msg, str, String.valueOf(serviceCode), String.valueOf(httpCode));
  }
}
