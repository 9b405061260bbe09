/*
 * Stores the keyword from a search-keyword response in fragment.searchHint and then sends empty
 * message 1 through the fragment. A failure goes to the base class's failed handling and is also
 * reported with the request URL. Cached previews are ignored.
 */
package com.cyvenor.ui.fantuan.create;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.cyvenor.ui.fantuan.entity.FantuanSearchKeywordEntity;

class SearchKeywordCallback extends ImgoHttpCallBack {

    final FantuanSelectFragment fragment;

    SearchKeywordCallback(FantuanSelectFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void failed(@Nullable Object result, int errno, int sversion, @Nullable String msg, @Nullable Throwable tr) {
        handleFailure((FantuanSearchKeywordEntity) result, errno, sversion, msg, tr);
    }

    @Override
    public void previewCache(Object result) {
        handlePreview((FantuanSearchKeywordEntity) result);
    }

    @Override
    public void success(Object result) {
        handleSuccess((FantuanSearchKeywordEntity) result);
    }

    public void handleSuccess(FantuanSearchKeywordEntity result) {
        if (result != null && result.data != null) {
            // The hint is written before the message is sent, so whatever handles message 1 sees
            // the new value; a null keyword is stored as is.
            fragment.searchHint = result.data.keyword;
            fragment.sendEmptyMessage(1);
        }
    }

    public void handleFailure(@Nullable FantuanSearchKeywordEntity result, int errno, int sversion, @Nullable String msg, @Nullable Throwable tr) {
        // super.failed is called, not this.failed, because this class's failed calls handleFailure
        // and would recurse without end.
        super.failed(result, errno, sversion, msg, tr);
        String url = null;
        if(getRequestTrace() != null) url = getRequestTrace().getUrl();
        BigDataErrorReporter.getInstance().report(msg, url, String.valueOf(sversion), String.valueOf(errno));
    }

    public void handlePreview(FantuanSearchKeywordEntity result) {}
}
