/*
 * Handles each next-page response for SearchTransferFloatFragment, passing the new items to the
 * existing adapter and updating or ending the paging URL.
 */
package com.cyvenor.ui.search.transfer;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.SearchTransferResultEntity;

class SearchTransferFloatFragment$4 extends ImgoHttpCallBack<SearchTransferResultEntity> {

  final SearchTransferFloatFragment fragment;

  SearchTransferFloatFragment$4(SearchTransferFloatFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void failed(@Nullable SearchTransferResultEntity response, int errorType, int code, @Nullable String msg, @Nullable Throwable reason) {
    super.failed(response, errorType, code, msg, reason);
  }

  @Override
  public void previewCache(SearchTransferResultEntity response) {
  }

  // the body runs inside LibTryCatchRuntimeAspect's try-catch
  @Override
  @WithTryCatchRuntime
  public void success(SearchTransferResultEntity entity) {
    // An empty or missing page, or no adapter yet, clears nextPageUrl; for example, zero items
    // ends paging even if hasMore was true.
    if (this.fragment.adapter == null || entity == null || entity.data == null || entity.data.contents == null || entity.data.contents.size() <= 0) {
      this.fragment.nextPageUrl = null;
      return;
    }
    SearchTransferFloatFragment searchTransferFloatFragment = this.fragment;
    String nextUrl = null;
    // moreUrl is used only when hasMore is set, so the last page leaves nextPageUrl null.
    if (entity.data.hasMore) {
      nextUrl = entity.data.moreUrl;
    }
    searchTransferFloatFragment.nextPageUrl = nextUrl;
    // Items go to the adapter built by the first-page callback; no new adapter is created here.
    this.fragment.adapter.setMoreData(entity.data.contents);
  }
}
