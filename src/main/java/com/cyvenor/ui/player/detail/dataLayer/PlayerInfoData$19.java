/*
 * Callback that fills a series list with a collection of videos, marks the one now playing, and
 * then shows either the list or an empty-state view. success only appends to targetList and
 * records the page numbers and the selected index in PlayerInfoData. onPostExecute does not look
 * at the result. It decides visibility from targetList alone, refreshes the whole adapter and
 * scrolls to the selected video.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.player.bean.PlayerVideoBean;
import com.rallerel.player.bean.PlayerVideoEntity.VideoRecommendInfo;
import com.cyvenor.task.http.HttpResponseObject;

import java.util.List;

/* compiled from: PlayerInfoData */
class PlayerInfoData$19 extends ImgoHttpCallBack {
    final /* synthetic */ List targetList;
    final /* synthetic */ RelativeLayout tvNoVideo;
    final /* synthetic */ RecyclerView videoRecyclerview;
    final /* synthetic */ PlayerInfoData infoData;

    PlayerInfoData$19(PlayerInfoData infoData, List list, RecyclerView recyclerView, RelativeLayout relativeLayout) {
        this.infoData = infoData;
        this.targetList = list;
        this.videoRecyclerview = recyclerView;
        this.tvNoVideo = relativeLayout;
    }

    @Override
    public void onPostExecute(Object httpResponseObject, Object msg, Throwable e) {
        // Bridges the untyped override to the typed overload, which holds the view updates.
        onPostExecute((HttpResponseObject) httpResponseObject, msg, e);
    }

    @Override
    public void previewCache(Object result) {
        onPreviewCollectList((VideoRecommendInfo) result);
    }

    public void onPreviewCollectList(VideoRecommendInfo result) {
    }

    @Override
    public void success(Object result) {
        collectRecommendList((VideoRecommendInfo) result);
    }

    public void collectRecommendList(VideoRecommendInfo result) {
        if (result != null && result.list != null && result.list.size() > 0) {
            // Both neighbouring page markers start at the loaded page; for example, pageCount 3
            // sets prevPage and nextPage to 3.
            this.infoData.prevPage = result.pageCount;
            this.infoData.nextPage = result.pageCount;
            this.infoData.totalPages = result.pageTotal;
            for (PlayerVideoBean videoBean : result.list) {
                // A video is marked selected only when currentVideoId is non-empty, not "0" and
                // equal to the bean's videoId; null beans are still added to the list.
                if (!(videoBean == null || TextUtils.isEmpty(this.infoData.currentVideoId) || "0".equals(this.infoData.currentVideoId) || !this.infoData.currentVideoId.equals(videoBean.videoId))) {
                    videoBean.selected = true;
                    // The index is taken within result.list, not targetList, so it matches the
                    // list position only when targetList was empty before this call.
                    this.infoData.selectedSeriesIndex = result.list.indexOf(videoBean);
                }
                this.targetList.add(videoBean);
            }
        }
    }

    @Override
    public void onPostExecute(HttpResponseObject httpResponseObject, Object msg, Throwable e) {
        super.onPostExecute(httpResponseObject, msg, e);
        // Visibility uses 0 for VISIBLE and 8 for GONE, so exactly one of the list and the empty
        // view is shown; tvNoVideo is not null-checked and must be non-null, while the recycler
        // may be null.
        if (this.targetList.size() > 0) {
            if (this.videoRecyclerview != null) {
                this.videoRecyclerview.setVisibility(0);
            }
            this.tvNoVideo.setVisibility(8);
        } else {
            if (this.videoRecyclerview != null) {
                this.videoRecyclerview.setVisibility(8);
            }
            this.tvNoVideo.setVisibility(0);
        }
        if (!(this.videoRecyclerview == null || this.videoRecyclerview.getAdapter() == null)) {
            // The whole data set is refreshed, because success appended items without telling the
            // adapter.
            this.videoRecyclerview.getAdapter().notifyDataSetChanged();
        }
        // The list scrolls only when it has items, a selection was found (the index is not -1) and
        // the recycler exists.
        if (this.targetList.size() > 0 && this.infoData.selectedSeriesIndex != -1 && this.videoRecyclerview != null) {
            this.videoRecyclerview.scrollToPosition(this.infoData.selectedSeriesIndex);
        }
    }
}
