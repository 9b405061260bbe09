/*
 * Extends the share callback for one feed video and its list item, so that picking platform 6 can
 * open a negative feedback dialog through the data layer.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import android.content.Context;

import com.rallerel.player.bean.ListItemBean;
import com.rallerel.player.bean.PlayerVideoBean;
import com.rallerel.player.bean.VodFeedEntity;
import com.cyvenor.common.share.ShareCallback;
import com.cyvenor.share.bean.ShareInfo;

    class PlayerInfoData$33 extends ShareCallback {
        final PlayerInfoData data;
        final PlayerVideoBean bean;
        final ListItemBean listItem;

        PlayerInfoData$33(PlayerInfoData data, Context context, PlayerVideoBean bean, ListItemBean listItem){
            super(context);
            this.data = data;
            this.bean = bean;
            this.listItem = listItem;
        }

        @Override
        public void onPlatformClicked(int platform, ShareInfo shareInfo) {
            // The base handling runs first for every platform.
            super.onPlatformClicked(platform, shareInfo);
            //分享平台为新增的不喜欢
            if (platform == 6 && bean.extrainfo != null) {
                VodFeedEntity.InfoBean.FdNegativeFeedbackDataBean negativeFeedbackData = bean.extrainfo.fdNegativeFeedbackData;
                // The dialog is shown only when feedback data with at least one option exists. It
                // receives the feedback type, the list item and the video.
                if (negativeFeedbackData == null || negativeFeedbackData.fdNegativeOptions == null || negativeFeedbackData.fdNegativeOptions.size() == 0) {
                    return;
                }
                data.layer.showFeedBackNegativeDialog(negativeFeedbackData.fdNegativeType, listItem, bean);
            }
        }

    }
