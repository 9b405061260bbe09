/*
 * Callback for a follow request from addGuanzhu that carries the tapped row's position. On success
 * it marks the item at that position in fantuanList as followed and redraws that row; on failure
 * it reports a request error.
 */
package com.cyvenor.ui.fantuan.userhomepage;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.cyvenor.ui.fantuan.userhomepage.entity.FantuanListResponse;

class FantuanUserFollowListFragment$7 extends ImgoHttpCallBack {
    final FantuanUserFollowListFragment fragment;
    final int index;

    FantuanUserFollowListFragment$7(FantuanUserFollowListFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    // Cached results are not shown.
    @Override
    public void previewCache(@Nullable Object result) {
    }

    @Override
    public void success(@Nullable Object result) {
        ((FantuanListResponse.DataBean.ListBean)this.fragment.fantuanList.get(this.index)).isFollowed = 1;
        // Rebinds only that row, so its follow button reflects isFollowed = 1.
        this.fragment.adapter.notifyItemChanged(this.index);
    }

    @Override
    public void failed(@Nullable Object result, int errorCode, int httpCode, @Nullable String message, @Nullable Throwable throwable) {
        super.failed(result, errorCode, httpCode, message, throwable);
        String reqUrl = null;
        if(this.getHttpRequest() != null) {
            reqUrl = this.getHttpRequest().getUrl();
        }

        // Always reported as a request error, and this callback leaves the item's follow state
        // unchanged.
        BigDataErrorReporter.getInstance().reportRequestError(message, reqUrl, String.valueOf(httpCode), String.valueOf(errorCode));
    }
}
