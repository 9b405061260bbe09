/*
 * Adds recommended items and then closes the list. A bottom item is added once, guarded by
 * isRefreshing, and a show event follows: event 1 posted on the first success, event 3 later.
 * Unlike RecommendFantuanCallback, its onPostExecute chains no further request. A failure reports
 * the error and shows the empty layout when the adapter holds nothing; there is no toast.
 */
package com.cyvenor.ui.fantuan.create;

import android.view.View;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.ui.fantuan.entity.RecommendFantuanEntity;

class RecommendFantuanOnlyCallback extends ImgoHttpCallBack {

    final FantuanSelectFragment fragment;

    RecommendFantuanOnlyCallback(FantuanSelectFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void failed(@Nullable Object result, int errno, int sversion, @Nullable String msg, @Nullable Throwable tr) {
        handleFailure((RecommendFantuanEntity) result, errno, sversion, msg, tr);
    }

    public void handleSuccess(RecommendFantuanEntity result) {
        // A null result or data skips the bottom item and the show event.
        if(result != null && result.data != null){
            if(result.data.size() > 0){
                fragment.adapter.addRecommendItems(fragment.convertToAdapterBean(result.data));
            }
            // The bottom item is added even when the data list is empty, so a successful response
            // always ends the list.
            if(!fragment.isRefreshing){
                fragment.isRefreshing = true;
                fragment.adapter.addBottomItem();
            }
            // loadingFlag is shared with RecommendFantuanCallback, so whichever succeeds first
            // posts event 1.
            if(!fragment.loadingFlag){
                fragment.loadingFlag = true;
                fragment.recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        fragment.sendShowEvent(1);
                    }
                });
            }else{
                fragment.sendShowEvent(3);
            }
        }
    }

    public void handleFailure(@Nullable RecommendFantuanEntity result, int errno, int sversion, @Nullable String msg, @Nullable Throwable tr) {
        String url = null;
        if(getRequestTrace() != null) url = getRequestTrace().getUrl();
        BigDataErrorReporter.getInstance().report(msg, url, String.valueOf(sversion), String.valueOf(errno));
        // Checked after reporting, against every adapter item, so earlier recommended or bottom
        // items keep the layout hidden.
        if(fragment.adapter.getItemCount() <= 0)
            fragment.noFollowedLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPostExecute(HttpResponseObject taskResult, Object report, Throwable t) {
        // Only the base step runs; no follow-up request is made here.
        super.onPostExecute(taskResult, report, t);
    }

    @Override
    public void previewCache(Object result) {
        handlePreview((RecommendFantuanEntity) result);
    }

    @Override
    public void success(Object result) {
        handleSuccess((RecommendFantuanEntity) result);
    }

    public void handlePreview(RecommendFantuanEntity fantuanRecommend) {}
}
