/*
 * Adds recommended items to the adapter and sends a show event, then asks the fragment for the
 * followed list. Only the first successful response, the one that finds loadingFlag false, sets
 * the flag and posts show event 1 to the recycler view. Later responses send event 3 at once. A
 * failure only reports the error. Because onPostExecute has no branch, requestFollowFantuan(true)
 * is called from this callback whatever task result it receives.
 */
package com.cyvenor.ui.fantuan.create;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.ui.fantuan.entity.RecommendFantuanEntity;

class RecommendFantuanCallback extends ImgoHttpCallBack {

    final FantuanSelectFragment fragment;

    RecommendFantuanCallback(FantuanSelectFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void failed(@Nullable Object result, int errno, int sversion, @Nullable String msg, @Nullable Throwable tr) {
        handleFailure((RecommendFantuanEntity) result, errno, sversion, msg, tr);
    }

    @Override
    public void previewCache(Object result) {
        handlePreview((RecommendFantuanEntity) result);
    }

    @Override
    public void success(Object result) {
        handleSuccess((RecommendFantuanEntity) result);
    }

    @Override
    public void onPostExecute(HttpResponseObject taskResult, Object report, Throwable t) {
        super.onPostExecute(taskResult, report, t);
        // Called after the base post-execute step, so the followed-list request comes after this
        // callback's own handling.
        fragment.requestFollowFantuan(true);
    }

    public void handleSuccess(RecommendFantuanEntity result) {
        if(result != null && result.data != null) {
            // An empty data list adds nothing, but a show event is still sent.
            if(result.data.size() > 0)
                fragment.adapter.addRecommendItems(fragment.convertToAdapterBean(result.data));
            if(!fragment.loadingFlag){
                fragment.loadingFlag = true;
                // Posting runs event 1 on a later pass of the view's message queue, not inline as
                // event 3 is.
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

    /**
     * No toast here; the error is only reported.
     */
    public void handleFailure(@Nullable RecommendFantuanEntity result, int errno, int sversion, @Nullable String msg, @Nullable Throwable tr) {
        String url = null;
        if(getRequestTrace() != null) url = getRequestTrace().getUrl();
        BigDataErrorReporter.getInstance().report(msg, url, String.valueOf(sversion), String.valueOf(errno));
    }

    public void handlePreview(RecommendFantuanEntity fantuanRecommend) {}
}
