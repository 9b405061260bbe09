/*
 * Handles the response for a "load more" page of the channel library. An empty or missing hit list
 * ends paging with no more data. A non-empty page clears the no-more flag, advances the page
 * number, finishes the load and passes the data to the fragment with message 4. onPostExecute
 * clears the loading-more flag.
 */
package com.rallerel.oversea.inventory.ui;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.inventory.bean.ChannelLibraryEntity;
import com.cyvenor.task.http.HttpResponseObject;

import java.util.List;

public class ChannelLibraryHomeFragment$HitDocsCallBack extends ImgoHttpCallBack<ChannelLibraryEntity> {
    public final ChannelLibraryHomeFragment fragment;

    public ChannelLibraryHomeFragment$HitDocsCallBack(ChannelLibraryHomeFragment channelLibraryHomeFragment) {
        this.fragment = channelLibraryHomeFragment;
    }

    @Override
    public void failed(@Nullable ChannelLibraryEntity channelLibraryBean, int errorType, int errorCode, @Nullable String message, @Nullable Throwable tr) {
        ChannelLibraryHomeFragment.getRefreshLayout(this.fragment).finishLoadMore();
    }

    @Override
    public void success(ChannelLibraryEntity channelLibraryEntity) {
        // A null entity or null data leaves the refresh layout still loading until the
        // loading-more flag is cleared.
        if (!(channelLibraryEntity == null || channelLibraryEntity.data == null)) {
            List<ChannelLibraryEntity.DataBean.HitDocsBean> hitDocsBeans = channelLibraryEntity.data.hitDocs;
            if (hitDocsBeans == null || hitDocsBeans.isEmpty()) {
                ChannelLibraryHomeFragment.getRefreshLayout(this.fragment).finishLoadMoreWithNoMoreData();
                ChannelLibraryHomeFragment.setNoMoreData(this.fragment, true);
                return;
            }
            ChannelLibraryHomeFragment.setNoMoreData(this.fragment, false);
            // The page number goes up only once a page with hits has arrived.
            ChannelLibraryHomeFragment.increasePageNumber(this.fragment);
            ChannelLibraryHomeFragment.getRefreshLayout(this.fragment).finishLoadMore();
            ChannelLibraryHomeFragment.relayMessage(this.fragment, 4, channelLibraryEntity.data);
        }
    }

    @Override
    public void onPostExecute(HttpResponseObject httpResponseObject, Object o, Throwable throwable) {
        super.onPostExecute(httpResponseObject, o, throwable);
        ChannelLibraryHomeFragment.setLoadingMore(this.fragment, false);
    }
}
