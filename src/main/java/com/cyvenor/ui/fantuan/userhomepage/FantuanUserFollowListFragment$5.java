/*
 * Callback for the first-page request from getFantuanList. An empty list shows the no-followed
 * message and stops paging. A non-empty list hides the panel, keeps paging open, replaces
 * fantuanList and builds a fresh adapter through showFantuanList. On failure it reports the error
 * and shows the no-network message.
 */
package com.cyvenor.ui.fantuan.userhomepage;

import androidx.annotation.Nullable;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.cyvenor.ui.fantuan.userhomepage.entity.FantuanListResponse;

class FantuanUserFollowListFragment$5 extends ImgoHttpCallBack {
    final FantuanUserFollowListFragment fragment;

    FantuanUserFollowListFragment$5(FantuanUserFollowListFragment fragment) {
        this.fragment = fragment;
    }

    // Cached results are not shown.
    @Override
    public void previewCache(@Nullable Object result) {
    }

    @Override
    public void success(@Nullable Object result) {
        FantuanListResponse response = (FantuanListResponse)result;
        if(response.data != null && response.data.list != null) {
            if(response.data.list.size() == 0) {
                this.fragment.setEmptyUI(true, R.string.fantuan_no_followed_fantuans);
                this.fragment.hasMore = false;
            } else {
                this.fragment.setEmptyUI(false, 0);
                this.fragment.hasMore = true;
                // A short first page that already holds every item ends the list.
                if(!this.fragment.endMarkerAdded && response.data.list.size() <= 10 && response.data.list.size() == response.data.total) {
                    this.fragment.endMarkerAdded = true;
                    FantuanListResponse.DataBean.ListBean end = new FantuanListResponse.DataBean.ListBean();
                    end.isEndBean = true;
                    response.data.list.add(response.data.list.size(), end);
                }

                // Replacing rather than appending discards earlier pages, matching the reset of
                // page to 1 in getFantuanList.
                this.fragment.fantuanList = response.data.list;
                this.fragment.showFantuanList();
            }
        }

    }

    @Override
    public void failed(@Nullable Object result, int errorCode, int httpCode, @Nullable String message, @Nullable Throwable throwable) {
        super.failed(result, errorCode, httpCode, message, throwable);
        String reqUrl = null;
        if(this.getHttpRequest() != null) {
            reqUrl = this.getHttpRequest().getUrl();
        }

        // A previously loaded list makes this a request error; otherwise it is reported as a page
        // error.
        if(this.fragment.fantuanList != null && this.fragment.fantuanList.size() != 0) {
            BigDataErrorReporter.getInstance().reportRequestError(message, reqUrl, String.valueOf(httpCode), String.valueOf(errorCode));
        } else {
            BigDataErrorReporter.getInstance().reportPageError(message, reqUrl, String.valueOf(httpCode), String.valueOf(errorCode));
        }

        // Shown for every failure, whether or not a list was already loaded.
        this.fragment.setEmptyUI(true, R.string.fantuan_no_network);
    }
}
