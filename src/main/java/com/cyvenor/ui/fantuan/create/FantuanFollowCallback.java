/*
 * Applies a followed-list response to the fragment's adapter and paging state. The returned items
 * become the adapter's existing items. When the server total is 10 or fewer, or the list is empty,
 * it asks the fragment for 5 recommended items and stops paging. A failure shows the message,
 * reveals the empty layout if the adapter holds nothing, stops paging and reports the error.
 */
package com.cyvenor.ui.fantuan.create;

import android.view.View;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.rallerel.imgo.util.ToastUtil;
import com.cyvenor.ui.fantuan.entity.FantuanFollowEntity;

class FantuanFollowCallback extends ImgoHttpCallBack {

    final FantuanSelectFragment fragment;

    FantuanFollowCallback(FantuanSelectFragment fragment) {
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
        // A null result, data or list leaves the adapter untouched and pager.hasMore at its
        // previous value.
        if(result!=null&&result.data!=null&&result.data.list!=null){
            if(result.data.list.size() > 0){
                fragment.adapter.setExistingItems(result.data.list);
                // The small-total branch depends on total, not on how many items arrived: total 8
                // means 5 recommendations are requested and hasMore is false.
                if(result.data.total <= 10){
                    fragment.requestRecommendFantuan(5);
                    fragment.pager.hasMore = false;
                }else{
                    // Example: a total of 25 with 20 existing items gives hasMore true; a total of
                    // 20 with 20 existing gives false, and the bottom item is added.
                    fragment.pager.hasMore = result.data.total > fragment.adapter.getExistingCount();
                    // Setting isRefreshing true here means a later response that also ends paging
                    // does not add a second bottom item.
                    if(!fragment.pager.hasMore&&!fragment.isRefreshing){
                        fragment.isRefreshing = true;
                        fragment.adapter.addBottomItem();
                    }
                }
            }else{
                // An empty list clears the existing items before recommendations are requested.
                fragment.adapter.setExistingItems(null);
                fragment.requestRecommendFantuan(5);
                fragment.pager.hasMore = false;
            }
        }
    }

    public void handleFailure(@Nullable FantuanFollowEntity result, int errno, int sversion, @Nullable String msg, @Nullable Throwable tr) {
        ToastUtil.show(msg);
        // The empty layout appears only when the adapter reports no items at all, including
        // recommended or bottom items.
        if(fragment.adapter.getItemCount()<=0)
            fragment.noFollowedLayout.setVisibility(View.VISIBLE);
        fragment.pager.hasMore = false;
        String url = null;
        if(getRequestTrace() != null) url = getRequestTrace().getUrl();
        BigDataErrorReporter.getInstance().report(msg, url, String.valueOf(sversion), String.valueOf(errno));
    }

    /**
     * Cached previews are ignored.
     */
    public void handlePreview(FantuanFollowEntity result) {}
}
