/*
 * Handles the first-page response for SearchTransferFloatFragment: it sets the title, records the
 * next page URL and installs a new adapter on the result list.
 */
package com.cyvenor.ui.search.transfer;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.SearchTransferResultEntity;
import com.cyvenor.ui.search.adapter.SearchfloatResultAdapter;

class SearchTransferFloatFragment$3 extends ImgoHttpCallBack<SearchTransferResultEntity> {

  final SearchTransferFloatFragment fragment;

  SearchTransferFloatFragment$3(SearchTransferFloatFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void failed(@Nullable SearchTransferResultEntity response, int errorType, int code, @Nullable String msg, @Nullable Throwable reason) {
    // Failures only get the base handling, so the list stays as it was.
    super.failed(response, errorType, code, msg, reason);
  }

  /**
   * Cached previews are ignored; only a live response fills the list.
   */
  @Override
  public void previewCache(SearchTransferResultEntity response) {
  }

  // the body runs inside LibTryCatchRuntimeAspect's try-catch
  @Override
  @WithTryCatchRuntime
  public void success(SearchTransferResultEntity response) {
    // The response can arrive after the fragment is gone, when its bound views may already be
    // null.
    if (this.fragment.isFragmentInvalid()) {
      return;
    }
    // If any part is missing, nothing changes and nextPageUrl keeps its old value, null on a first
    // load, so paging stays off.
    if (response != null && response.data != null && response.data.contents != null) {
      this.fragment.tvTitle.setText(response.data.title);
      // A response with hasMore false stores null, and loadNextPage then stops requesting.
      this.fragment.nextPageUrl = response.data.hasMore ? response.data.moreUrl : null;
      this.fragment.adapter = new SearchfloatResultAdapter(this.fragment.getActivity(), response.data.contents);
      this.fragment.adapter.setPageName(response.data.query);
      this.fragment.lvSearchResults.setAdapter(this.fragment.adapter);
    }
  }
}
