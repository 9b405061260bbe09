/*
 * Applies a followed-list response to the adapter and paging state, with a branch on
 * fragment.hasStarInfo. Without star info, a total of 10 or fewer triggers a request for 5
 * recommended items and ends paging. With star info, recommendations are never requested, and
 * paging ends once the returned list or the adapter's existing count reaches the server total.
 * When paging ends, a bottom item is added at most once, guarded by isRefreshing. Failures show
 * the message, reveal the empty layout when the adapter is empty, stop paging and report.
 */
package com.cyvenor.ui.fantuan.create;

import android.view.View;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.rallerel.imgo.util.ToastUtil;
import com.cyvenor.ui.fantuan.entity.FantuanFollowEntity;

class FantuanFollowListCallback extends ImgoHttpCallBack {

    final FantuanSelectFragment fragment;

    FantuanFollowListCallback(FantuanSelectFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void failed(@Nullable Object result, int errno, int sversion, @Nullable String msg, @Nullable Throwable tr) {
        handleFailure((FantuanFollowEntity) result, errno, sversion, msg, tr);
    }

    @Override
    public void previewCache(Object result) {
        handlePreview((FantuanFollowEntity) result);
    }

    @Override
    public void success(Object result) {
        handleSuccess((FantuanFollowEntity) result);
    }
    public void handleSuccess(FantuanFollowEntity result) {
        // A null result, data or list leaves everything untouched, including hasMore.
        if(result!=null&&result.data!=null&&result.data.list!=null){
            if(result.data.list.size()>0){
                //有粉团数据
                if(!fragment.hasStarInfo){
                    fragment.adapter.setExistingItems(result.data.list);
                    // Example: a total of 9 means 5 recommendations are requested and hasMore is
                    // false, whatever the list size.
                    if(result.data.total<=10){
                        fragment.requestRecommendFantuan(5);
                        fragment.pager.hasMore=false;
                    }else{
                        // Example: a total of 40 with 40 existing items gives hasMore false, and
                        // the bottom item is added if not added before.
                        fragment.pager.hasMore=result.data.total > fragment.adapter.getExistingCount();
                        if(!fragment.pager.hasMore&&!fragment.isRefreshing){
                            fragment.isRefreshing=true;
                            fragment.adapter.addBottomItem();
                        }
                    }
                } else{
                    //有明星有粉团
                    fragment.adapter.setExistingItems(result.data.list);
                    // A single response that carries the whole total ends paging. Example: total 6
                    // with 6 items returned adds the bottom item once and sets hasMore false.
                    if(result.data.total==result.data.list.size()){
                        if(!fragment.isRefreshing){
                            fragment.adapter.addBottomItem();
                            fragment.isRefreshing=true;
                        }
                        // hasMore is cleared even when the bottom item was already present.
                        fragment.pager.hasMore=false;
                    }else{
                        // Example: a total of 30 with 30 existing items ends the list; with 20
                        // existing items, hasMore becomes true.
                        if(fragment.adapter.getExistingCount()>=result.data.total){
                            if(!fragment.isRefreshing){
                                fragment.adapter.addBottomItem();
                                // hasMore is set false only inside the isRefreshing guard, so if
                                // isRefreshing is already true it keeps its previous value.
                                fragment.pager.hasMore=false;
                                fragment.isRefreshing=true;
                            }
                        }else{
                            fragment.pager.hasMore=true;
                        }
                    }
                }
            }else{
                //无粉团数据
                fragment.adapter.setExistingItems(null);
                // With star info an empty list requests no recommendations; paging still ends.
                if(!fragment.hasStarInfo){
                    fragment.requestRecommendFantuan(5);
                }
                fragment.pager.hasMore=false;
            }
        }
    }
    public void handleFailure(@Nullable FantuanFollowEntity result, int errno, int sversion, @Nullable String msg, @Nullable Throwable tr) {
        ToastUtil.show(msg);
        // getItemCount counts every adapter item, so any recommended or bottom item keeps the
        // empty layout hidden.
        if(fragment.adapter.getItemCount()<=0){
            fragment.noFollowedLayout.setVisibility(View.VISIBLE);
        }
        fragment.pager.hasMore=false;
        String url = null;
        if(getRequestTrace() != null) url = getRequestTrace().getUrl();
        BigDataErrorReporter.getInstance().report(msg, url, String.valueOf(sversion), String.valueOf(errno));
    }
    /**
     * Cached previews are ignored.
     */
    public void handlePreview(FantuanFollowEntity result) {
    }
}
