/*
 * Inserts the previous page of recommendations at the front of the float video list, updating its
 * page info, its adapter and the callback's filmNextData. Cached previews reach an empty handler.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.player.bean.PageInfo;
import com.rallerel.player.bean.PlayerVideoEntity;
import com.rallerel.player.info.render.PlayerRender;

    class PlayerInfoData$35 extends ImgoHttpCallBack {
        final PlayerInfoData data;
        final PageInfo pageInfo;
        final PlayerRender render;

        PlayerInfoData$35(PlayerInfoData data, PageInfo pageInfo, PlayerRender render){
            this.data = data;
            this.pageInfo = pageInfo;
            this.render = render;
        }

        @Override
        public void success(Object recommendInfo){
            prependRecommendInfo((PlayerVideoEntity.VideoRecommendInfo) recommendInfo);
        }

        @Override
        public void previewCache(Object recommendInfo){
            onPreviewRecommend((PlayerVideoEntity.VideoRecommendInfo) recommendInfo);
        }

        public void prependRecommendInfo(PlayerVideoEntity.VideoRecommendInfo recommendInfo) {
            if (recommendInfo != null && recommendInfo.list != null && recommendInfo.list.size() > 0) {
                data.loadingPage = -1;
                // firstPage drops by one for each page loaded in front. The info is stored under
                // floatCategory.dataType, which must therefore be set.
                pageInfo.firstPage--;
                data.pageInfos.put(data.floatCategory.dataType, pageInfo);
                // Items are added at index 0 and the adapter range also starts at 0; false tells
                // the callback the page went in front.
                data.floatVideoList.addAll(0, recommendInfo.list);
                render.getAdapter().notifyItemRangeInserted(0, recommendInfo.list.size());
                data.callback.filmNextData(recommendInfo.list, false);
            }
        }

        public void onPreviewRecommend(PlayerVideoEntity.VideoRecommendInfo recommendInfo) {
        }
    }
