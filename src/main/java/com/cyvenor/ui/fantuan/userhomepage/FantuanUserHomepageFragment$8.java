/*
 * Callback for the next page of the dynamic list. A non-empty page goes to showDynamicList(result,
 * true) and canLoadMore is set to true. Previews are ignored. Failures reach only the base class
 * and BigDataErrorReporter, so the list already on screen stays in place.
 */
package com.cyvenor.ui.fantuan.userhomepage;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.cyvenor.ui.fantuan.entity.FantuanFeedEntity;

class FantuanUserHomepageFragment$8 extends ImgoHttpCallBack  {
  final FantuanUserHomepageFragment fragment;

  FantuanUserHomepageFragment$8(FantuanUserHomepageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void success(Object fantuanFeedEntity) {
    success((FantuanFeedEntity)fantuanFeedEntity);
  }

  public void success(FantuanFeedEntity result) {
    // A missing or empty page shows nothing and reports nothing, and canLoadMore keeps whatever
    // value it had, so whether more pages are tried depends on the fragment.
    if ((result.data == null) || (result.data.list == null)) {
      return;
    }
    if (result.data.list.size() == 0) {
      return;
    }
    this.fragment.showDynamicList(result, true);
    this.fragment.canLoadMore = true;
  }

  @Override
  public void previewCache(Object result) {
    previewCache((FantuanFeedEntity) result);
  }

  public void previewCache(FantuanFeedEntity result)
  {
  }

  @Override
  public void failed(@Nullable Object fantuanFeedEntity, int httpCode, int serviceCode, @Nullable String msg, @Nullable Throwable throwable) {
    failed((FantuanFeedEntity) fantuanFeedEntity, httpCode, serviceCode, msg, throwable);
  }

  public void failed(@Nullable FantuanFeedEntity fantuanFeedEntity, int httpCode, int serviceCode, @Nullable String msg, @Nullable Throwable throwable)
  {
    super.failed(fantuanFeedEntity, httpCode, serviceCode, msg, throwable);
    String str = null;
    if (getTraceObject() != null) {
      str = getTraceObject().getUrl();
    }
    BigDataErrorReporter.getInstance().reportRequestFailed(msg, str, String.valueOf(serviceCode), String.valueOf(httpCode));
  }
}
