/*
 * Receives the next page of recommendations for the current category and appends it to
 * currentVideoList, keeping the adapter and the callback in step. Cached previews reach an empty
 * handler, so only success changes state.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.player.bean.PageInfo;
import com.rallerel.player.bean.PlayerVideoEntity;
import com.rallerel.player.info.render.PlayerRender;

    class PlayerInfoData$31 extends ImgoHttpCallBack {
        final PlayerInfoData data;
        final PageInfo pageInfo;
        final PlayerRender render;
        final int position;

        PlayerInfoData$31(PlayerInfoData data, PageInfo pageInfo, PlayerRender render, int position){
            this.data = data;
            this.pageInfo = pageInfo;
            this.render = render;
            this.position = position;
        }

        @Override
        public void success(Object recommendInfo){
            appendRecommendInfo((PlayerVideoEntity.VideoRecommendInfo) recommendInfo);
        }

        @Override
        public void previewCache(Object recommendInfo){
            onPreviewRecommend((PlayerVideoEntity.VideoRecommendInfo) recommendInfo);
        }

        public void appendRecommendInfo(PlayerVideoEntity.VideoRecommendInfo recommendInfo) {
            // A null or empty list leaves loadingPage and the page counters unchanged.
            if (recommendInfo != null && recommendInfo.list != null && recommendInfo.list.size() > 0) {
                data.loadingPage = -1;
                pageInfo.lastPage++;
                if (null != data.currentCategory) {
                    data.pageInfos.put(data.currentCategory.dataType, pageInfo);
                }
                // The insert position is read before addAll. With 20 items and 10 new ones, the
                // adapter is told of 10 inserts starting at 20.
                int position = data.currentVideoList.size();
                data.currentVideoList.addAll(recommendInfo.list);
                render.getAdapter().notifyItemRangeInserted(position, recommendInfo.list.size());
                // this.position is the constructor argument, not the local list size above; true
                // marks an append.
                data.callback.selectionMoreData(recommendInfo.list, this.position, true);
            }
        }

        public void onPreviewRecommend(PlayerVideoEntity.VideoRecommendInfo recommendInfo) {
        }
    }
