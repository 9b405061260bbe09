/*
 * Handles the reply to a next-page request for the shorts feed fragment. On success it records the
 * new page number, sets the refresh layout's footer from hasMore and appends the items. On failure
 * it only closes the load-more indicator. It reaches the fragment's private state only through the
 * fragment's static accessors. In both paths it clears the loading-more flag last, so the
 * fragment's getMore accepts a new request again.
 */
package com.rallerel.oversea.channel.shorts;

import android.util.Log;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.channel.selected.data.ShortsAllSingleEntity;

import java.util.List;

public class LoadMoreCallback extends ImgoHttpCallBack<ShortsAllSingleEntity> {

    /**
     * Page this request asked for. It becomes the fragment's pageNum only when the reply carries
     * items, so after a failure the next getMore asks for the same page again.
     */
    private final int page;
    private final ShortsV2AllSingleFragment fragment;

    public LoadMoreCallback(ShortsV2AllSingleFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void failed(@Nullable ShortsAllSingleEntity output, int errType, int errCode, @Nullable String errMsg, @Nullable Throwable e) {
        ShortsV2AllSingleFragment.getRefreshLayout(fragment).finishLoadMore();
        ShortsV2AllSingleFragment.setLoadingMore(fragment,false);
        Log.e("shorts5__"," getMore failed code:" + errCode + " info:" + errMsg);
    }

    @Override
    public void success(ShortsAllSingleEntity output) {
        Log.e("shorts5__"," getMore success return ");
        if (output != null && output.data != null) {
            ShortsV2AllSingleFragment.setNoMoreData(fragment,!output.data.hasMore);
            List<ShortsAllSingleEntity.HitDoc> hitDocs = output.data.hitDocs;
            if (hitDocs != null && !hitDocs.isEmpty()){
                ShortsV2AllSingleFragment.setPageNum(fragment,page);
                if (ShortsV2AllSingleFragment.isNoMoreData(fragment)){
                    ShortsV2AllSingleFragment.getRefreshLayout(fragment).finishLoadMoreWithNoMoreData();
                } else {
                    ShortsV2AllSingleFragment.getRefreshLayout(fragment).finishLoadMore();
                }
                Log.e("shorts5__"," getMore success handlerData " + output.data.hitDocs.size());
                ShortsV2AllSingleFragment.invokeHandlerData(fragment,false,output.data);


            } else {
                // An empty page ends paging even when hasMore was true, and pageNum is left
                // unchanged.
                Log.e("shorts5__"," getMore success  no more data");
                ShortsV2AllSingleFragment.getRefreshLayout(fragment).finishLoadMoreWithNoMoreData();
                ShortsV2AllSingleFragment.setNoMoreData(fragment,true);
            }
        }
        ShortsV2AllSingleFragment.setLoadingMore(fragment,false);
    }


}
