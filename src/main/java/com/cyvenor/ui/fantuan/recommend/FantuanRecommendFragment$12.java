/*
 * Share callback bound to one feed item and its list position. When the share finishes with result
 * code 6, it deletes that feed by id and sends message 9 with the position to the fragment.
 */
package com.cyvenor.ui.fantuan.recommend;

import android.content.Context;

import com.cyvenor.common.share.ShareCallback;
import com.cyvenor.share.bean.ShareInfo;

class FantuanRecommendFragment$12 extends ShareCallback {
    final FantuanRecommendItem item;
    final int position;
    final FantuanRecommendFragment fragment;

    FantuanRecommendFragment$12(FantuanRecommendFragment fantuanRecommendFragment, Context context, FantuanRecommendItem fantuanRecommendItem, int i) {
        this.fragment = fantuanRecommendFragment;
        this.item = fantuanRecommendItem;
        this.position = i;
        super(context);
    }

    @Override
    public void onShareFinished(int i, ShareInfo shareInfo) {
        super.onShareFinished(i, shareInfo);
        // Any other result code leaves the item in place.
        if (i == 6) {
            this.fragment.deleteFeed(this.item.feedData.feedId);
            this.fragment.sendMessage(9, Integer.valueOf(this.position));
        }
    }
}
