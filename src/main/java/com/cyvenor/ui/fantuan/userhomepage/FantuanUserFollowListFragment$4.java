/*
 * Callback for a follow-up page request from getMoreFollowList. On success it clears the loading
 * flag, sets hasMore from whether the page came back non-empty, appends the items to the adapter
 * and toggles the empty panel. It may append one end-marker item so the list shows where it
 * finishes. On failure it reports the error.
 */
package com.cyvenor.ui.fantuan.userhomepage;

import androidx.annotation.Nullable;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.cyvenor.ui.fantuan.userhomepage.entity.FantuanListResponse;

class FantuanUserFollowListFragment$4 extends ImgoHttpCallBack {
    final FantuanUserFollowListFragment fragment;

    FantuanUserFollowListFragment$4(FantuanUserFollowListFragment fragment) {
        this.fragment = fragment;
    }

    // Cached results are not shown.
    @Override
    public void previewCache(@Nullable Object result) {
    }

    @Override
    public void success(@Nullable Object result) {
        // Cleared before any check, so the next load-more can proceed even when data or list is
        // null.
        this.fragment.loading = false;
        FantuanListResponse response = (FantuanListResponse)result;
        if(response.data != null && response.data.list != null) {
            // Any non-empty page keeps paging open; only an empty page stops further load-more
            // requests.
            if(response.data.list.size() == 0) {
                this.fragment.hasMore = false;
            } else {
                this.fragment.hasMore = true;
            }

            // An empty page after loaded items ends the list.
            if(!this.fragment.endMarkerAdded && this.fragment.adapter.getCount() > 0) {
                if(!this.fragment.hasMore) {
                    this.fragment.endMarkerAdded = true;
                    FantuanListResponse.DataBean.ListBean end = new FantuanListResponse.DataBean.ListBean();
                    end.isEndBean = true;
                    response.data.list.add(response.data.list.size(), end);
                }
            }

            this.fragment.addFantuanList(response.data.list);
        }

        // Checked after appending, so the no-followed message appears only when the adapter holds
        // nothing at all.
        if(this.fragment.adapter.getCount() == 0) {
            this.fragment.setEmptyUI(true, R.string.fantuan_no_followed_fantuans);
        } else {
            this.fragment.setEmptyUI(false, 0);
            // 8 is View.GONE; this repeats what setEmptyUI(false, 0) just did to the same panel.
            this.fragment.mNotFollow.setVisibility(8);
        }

    }

    @Override
    public void failed(@Nullable Object result, int errorCode, int httpCode, @Nullable String message, @Nullable Throwable throwable) {
        super.failed(result, errorCode, httpCode, message, throwable);
        String reqUrl = null;
        if(this.getHttpRequest() != null) {
            reqUrl = this.getHttpRequest().getUrl();
        }

        // With items already shown, the failure counts as a request error; an empty or absent
        // adapter makes it a page error.
        if(this.fragment.adapter != null && this.fragment.adapter.getCount() != 0) {
            BigDataErrorReporter.getInstance().reportRequestError(message, reqUrl, String.valueOf(httpCode), String.valueOf(errorCode));
        } else {
            BigDataErrorReporter.getInstance().reportPageError(message, reqUrl, String.valueOf(httpCode), String.valueOf(errorCode));
        }

    }
}
