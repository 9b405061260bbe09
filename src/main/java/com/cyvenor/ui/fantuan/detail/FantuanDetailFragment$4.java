/*
 * Callback for the user-info request that stores a non-null result's data on the fragment and
 * reports failures, keeping the base handling in both cases.
 */
package com.cyvenor.ui.fantuan.detail;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.ui.fantuan.entity.FantuanUserInfoEntity;

class FantuanDetailFragment$4 extends ImgoHttpCallBack<FantuanUserInfoEntity> {
    final FantuanDetailFragment fragment;

    FantuanDetailFragment$4(final FantuanDetailFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void failed(@Nullable final FantuanUserInfoEntity fantuanUserInfoEntity, final int httpStatus, final int code, @Nullable final String message, @Nullable final Throwable throwable) {
        super.failed(fantuanUserInfoEntity, httpStatus, code, message, throwable);
        // getRequest() may return null, in which case the error is reported with a null URL.
        final String url = this.getRequest() != null ? this.getRequest().getUrl() : null;
        BigDataErrorReporter.getInstance().reportRequestError(message, url, String.valueOf(code), String.valueOf(httpStatus));
    }
    
    @Override
    public void onPostExecute(final HttpResponseObject response, final Object result, final Throwable throwable) {
        super.onPostExecute(response, result, throwable);
        // Runs after success and failure alike, so the feed-detail request starts once the
        // user-info request finishes, whether or not user info arrived.
        this.fragment.getFeedDetail();
    }
    
    @Override
    public void previewCache(final FantuanUserInfoEntity fantuanUserInfoEntity) {
    }
    
    @Override
    public void success(final FantuanUserInfoEntity fantuanUserInfoEntity) {
        // A null entity keeps whatever userInfo the fragment already held.
        if (fantuanUserInfoEntity == null) {
            return;
        }
        this.fragment.userInfo = fantuanUserInfoEntity.data;
    }
}
