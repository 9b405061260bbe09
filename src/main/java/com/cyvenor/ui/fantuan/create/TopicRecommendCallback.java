/*
 * Loads pages of topic recommendations into the adapter and moves the fragment's page counter.
 * Items go through addRecommendItems when the callback was built with refresh true, and through
 * appendRecommendItems otherwise. A hasNext of 1 advances fragment.page. Any other value sets page
 * to -1, and then either requests the topic followed list when the adapter is empty or adds the
 * bottom item once. A failure always falls back to requestTopicFollowFantuan(true) and reports the
 * error.
 */
package com.cyvenor.ui.fantuan.create;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.cyvenor.ui.fantuan.entity.TopicRecommendFantuanEntity;

class TopicRecommendCallback extends ImgoHttpCallBack {

    final FantuanSelectFragment fragment;
    final boolean refresh;

    TopicRecommendCallback(FantuanSelectFragment fragment, boolean refresh) {
        super();
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void failed(@Nullable Object result, int errno, int sversion, @Nullable String msg, @Nullable Throwable tr) {
        handleFailure((TopicRecommendFantuanEntity) result, errno, sversion, msg, tr);
    }

    @Override
    public void previewCache(Object result) {
        handlePreview((TopicRecommendFantuanEntity) result);
    }

    @Override
    public void success(Object result) {
        handleSuccess((TopicRecommendFantuanEntity) result);
    }

    public void handleSuccess(TopicRecommendFantuanEntity result) {
        // A null result or data leaves page and the adapter untouched.
        if(result != null&&result.data!=null){
            if(result.data.list!=null&&result.data.list.size()>0){
                // refresh is fixed when the callback is built, so each request decides separately
                // whether to add or append.
                if(refresh)
                    fragment.adapter.addRecommendItems(fragment.convertToAdapterOldBean(result.data.list));
                else
                    fragment.adapter.appendRecommendItems(fragment.convertToAdapterOldBean(result.data.list));
            }
            // Example: page 2 with hasNext 1 becomes page 3; a hasNext of 0 or any other value
            // sets page to -1.
            if(result.data.hasNext==1){
                fragment.page++;
            }else{
                fragment.page=-1;
                // If nothing at all is shown after the last page, the topic followed list is
                // requested instead of adding a bottom item.
                if(fragment.adapter.getItemCount()<= 0){
                    fragment.requestTopicFollowFantuan(true);
                }else if(!fragment.isRefreshing){
                    fragment.isRefreshing=true;
                    fragment.adapter.addBottomItem();
                }
            }
        }
    }

    public void handleFailure(@Nullable TopicRecommendFantuanEntity result, int errno, int sversion, @Nullable String msg, @Nullable Throwable tr) {
        // The fallback request is issued before the error is reported, for any failure.
        fragment.requestTopicFollowFantuan(true);
        String url = null;
        if(getRequestTrace() != null) url = getRequestTrace().getUrl();
        BigDataErrorReporter.getInstance().report(msg, url, String.valueOf(sversion), String.valueOf(errno));
    }

    public void handlePreview(TopicRecommendFantuanEntity result) {}
}
