/*
 * Appends a later page of search results to the fragment's adapter. A non-empty reply updates
 * hasMore, adds the items, advances pageIndex and reports the reply's rpt value. Any other reply,
 * including one that arrives before the adapter exists, sets hasMore to false, so loading stops.
 */
package com.cyvenor.ui.search;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.NewSearchResultEntity;

class SearchResultLoadMoreCallback extends ImgoHttpCallBack<NewSearchResultEntity> {

    final SearchResultFragment fragment;

    SearchResultLoadMoreCallback(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void previewCache(NewSearchResultEntity entity) {}

    @WithTryCatchRuntime
    public void success(NewSearchResultEntity entity) {
        if (fragment.resultAdapter != null
                && entity != null && entity.data != null
                && entity.data.contents != null && entity.data.contents.size() > 0) {
            fragment.hasMore = entity.data.hasMore;
            fragment.resultAdapter.setMoreData(entity.data.contents);
            fragment.pageIndex++;
            fragment.statistics.reportSearchUrl(entity.data.rpt);
        } else {
            fragment.hasMore = false;
        }
    }

}
