/*
 * Appends the next page of recommendations to the float video list and notifies its adapter and
 * the callback's filmNextData. Cached previews reach an empty handler.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.util.ListUtil;
import com.rallerel.player.bean.PageInfo;
import com.rallerel.player.bean.PlayerVideoEntity;
import com.rallerel.player.info.render.PlayerRender;

    class PlayerInfoData$34 extends ImgoHttpCallBack {
        final PlayerInfoData data;
        final PageInfo pageInfo;
        final PlayerRender render;

        PlayerInfoData$34(PlayerInfoData data, PageInfo pageInfo, PlayerRender render){
            this.data = data;
            this.pageInfo = pageInfo;
            this.render = render;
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
            // ListUtil.isEmpty covers both a null and an empty list, and either case leaves all
            // state unchanged.
            if (recommendInfo != null && !ListUtil.isEmpty(recommendInfo.list)) {
                data.loadingPage = -1;
                pageInfo.lastPage++;
                // The page info is stored under floatCategory.dataType, so floatCategory must be
                // set when this response arrives.
                data.pageInfos.put(data.floatCategory.dataType, pageInfo);
                // The size is read before addAll to get the insert start. With 8 items and 4 new
                // ones the range is 8 to 11, and true marks an append.
                int position = data.floatVideoList.size();
                data.floatVideoList.addAll(recommendInfo.list);
                render.getAdapter().notifyItemRangeInserted(position, recommendInfo.list.size());
                data.callback.filmNextData(recommendInfo.list, true);
            }
        }

        public void onPreviewRecommend(PlayerVideoEntity.VideoRecommendInfo recommendInfo) {
        }
    }
