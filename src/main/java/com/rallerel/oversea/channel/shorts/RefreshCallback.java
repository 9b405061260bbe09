/*
 * Handles the reply to a page-1 refresh of the shorts feed fragment. On a non-empty success it
 * replaces the list with the returned items and resets paging to page 1. Whatever the outcome, it
 * ends the refresh animation, clears the refreshing flag and lets the fragment show or hide its
 * empty view.
 */
package com.rallerel.oversea.channel.shorts;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.channel.selected.data.ShortsAllSingleEntity;

import app.util7.Logger2;

import java.util.List;

public class RefreshCallback extends ImgoHttpCallBack<ShortsAllSingleEntity> {


    private final ShortsV2AllSingleFragment fragment;

    public RefreshCallback(ShortsV2AllSingleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void failed(@Nullable ShortsAllSingleEntity output, int errType, int errCode, @Nullable String errMsg, @Nullable Throwable e) {
        Logger2.debug("shorts5__","refresh  failed: " + new Gson().toJson(output));
        ShortsV2AllSingleFragment.getRefreshLayout(fragment).finishRefresh();
        ShortsV2AllSingleFragment.setRefreshing(fragment,false);
        ShortsV2AllSingleFragment.invokeCheckDataIfEmpty(fragment);
    }

    @Override
    public void success(ShortsAllSingleEntity output) {
        ShortsV2AllSingleFragment.getRefreshLayout(fragment).finishRefresh();
        if (output != null && output.data != null) {
            // hasMore false makes the fragment's getMore refuse further pages until the next
            // refresh resets it.
            ShortsV2AllSingleFragment.setNoMoreData(fragment,!output.data.hasMore);
            Logger2.debug("shorts5__","refresh  success noMoreData: " + ShortsV2AllSingleFragment.isNoMoreData(fragment));
            List<ShortsAllSingleEntity.HitDoc> hitDocs = output.data.hitDocs;
            if (hitDocs != null && !hitDocs.isEmpty()){

                ShortsV2AllSingleFragment.setPageNum(fragment,1); // 重置页码
                ShortsV2AllSingleFragment.invokeHandlerData(fragment,true,output.data);

            } else {
                // An empty first page also ends paging. The old items stay in the list, so the
                // empty view appears only if that list was already empty.
                ShortsV2AllSingleFragment.setNoMoreData(fragment,true);
                Logger2.debug("shorts5__","refresh  success data empty noMoreData: " + ShortsV2AllSingleFragment.isNoMoreData(fragment));
            }
        }
        ShortsV2AllSingleFragment.setRefreshing(fragment,false);
        ShortsV2AllSingleFragment.invokeCheckDataIfEmpty(fragment);
    }

}
