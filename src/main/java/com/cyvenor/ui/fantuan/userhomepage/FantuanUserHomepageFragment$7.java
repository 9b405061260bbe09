/*
 * Callback for the first page of the user's dynamic list, built with a flag from the fragment. A
 * non-empty list is shown, canLoadMore is set, and a show event is posted to the list view. A
 * missing or empty list, or a failed request, shows the empty layout and reports a page-load
 * failure. In every case onPostExecute stops the refresh spinner if it is running.
 */
package com.cyvenor.ui.fantuan.userhomepage;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.ui.fantuan.entity.FantuanFeedEntity;

class FantuanUserHomepageFragment$7 extends ImgoHttpCallBack  {
  final FantuanUserHomepageFragment fragment;
  /**
   * Only picks the show event code: 3 when true, 1 when false.
   */
  final boolean refresh;

  FantuanUserHomepageFragment$7(FantuanUserHomepageFragment fragment, boolean paramBoolean) {
    this.fragment = fragment;
    this.refresh = paramBoolean;
  }

  @Override
  public void success(Object fantuanFeedEntity) {
    success((FantuanFeedEntity)fantuanFeedEntity);
  }

  public void success(FantuanFeedEntity result) {
    // Missing data and an empty list take the same path. The failure report uses the response's
    // own code and msg, because the HTTP call itself succeeded.
    if ((result.data == null) || (result.data.list == null)) {
      this.fragment.showEmptyLayout();
      this.fragment.reportUeecPageLoadFailed(result.code, result.msg, getTraceObject());
      return;
    }
    if (result.data.list.size() == 0) {
      this.fragment.showEmptyLayout();
      this.fragment.reportUeecPageLoadFailed(result.code, result.msg, getTraceObject());
    } else {
      // Passes false, whereas the load-more callback passes true for the same list.
      this.fragment.showDynamicList(result, false);
      // Posting defers the event until work already queued on the list view has run;
      // showEventReporter is checked for null at that later moment, not now.
      this.fragment.mRvIndex.post(new Runnable() {
        @Override
        public void run() {
          if (FantuanUserHomepageFragment$7.this.fragment.showEventReporter != null)
            FantuanUserHomepageFragment$7.this.fragment.showEventReporter.sendShowEvent(FantuanUserHomepageFragment$7.this.refresh ? 3 : 1);
        }
      });
      // Set only for a non-empty first page; an empty result leaves canLoadMore as it was.
      this.fragment.canLoadMore = true;
    }
  }

  @Override
  public void previewCache(Object result) {
    previewCache((FantuanFeedEntity) result);
  }

  public void previewCache(FantuanFeedEntity result) {
  }

  @Override
  public void failed(@Nullable Object fantuanFeedEntity, int httpCode, int serviceCode, @Nullable String msg, @Nullable Throwable throwable) {
    failed((FantuanFeedEntity) fantuanFeedEntity, httpCode, serviceCode, msg, throwable);
  }

  /**
   * Unlike the load-more callback, a failed first page replaces the content with the empty layout,
   * and the page-load report uses serviceCode.
   */
  public void failed(@Nullable FantuanFeedEntity fantuanFeedEntity, int httpCode, int serviceCode, @Nullable String msg, @Nullable Throwable throwable)
  {
    super.failed(fantuanFeedEntity, httpCode, serviceCode, msg, throwable);
    String str = null;
    if (getTraceObject() != null) {
      str = getTraceObject().getUrl();
    }
    BigDataErrorReporter.getInstance().reportRequestFailed(msg, str, String.valueOf(serviceCode), String.valueOf(httpCode));
    this.fragment.showEmptyLayout();

    this.fragment.reportUeecPageLoadFailed(serviceCode, msg, getTraceObject());
  }

  @Override
  public void onPostExecute(Object httpResponseObject, Object tag, Throwable throwable) {
    onPostExecute((HttpResponseObject) httpResponseObject, tag, throwable);
  }

  @Override
  public void onPostExecute(HttpResponseObject httpResponseObject, Object tag, Throwable throwable) {
    super.onPostExecute(httpResponseObject, tag, throwable);
    // Stops the spinner only if mRefreshLayout exists and is currently refreshing.
    if ((this.fragment.mRefreshLayout != null) && (this.fragment.mRefreshLayout.isRefreshing()))
      this.fragment.mRefreshLayout.setRefreshing(false);
  }
}
