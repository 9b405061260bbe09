/*
 * Shows or hides play overlays once a cover image finishes loading, and reports the cover URL when
 * loading fails. On success the same rule is applied to two views: the captured play view and the
 * holder's img_play view. A Boolean tag of false hides the view. Otherwise the view is visible (0)
 * only when the item view contains no progressWheel, and gone (8) when it does.
 */
package com.cyvenor.ui.fantuan.recommend;

import android.widget.ImageView;

import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.cyvenor.apm.R;
import com.cyvenor.imagelib.callback.ImageLoadCallback;

class FantuanRecommendAdapter$61 implements ImageLoadCallback {
    final FantuanRecommendAdapter this$0;
    final FantuanRecommendItem val$item;
    final CommonViewHolder val$mCommonViewHolder;
    final ImageView val$mPlayView;

     FantuanRecommendAdapter$61(FantuanRecommendAdapter this$0, ImageView imageView, CommonViewHolder commonViewHolder, FantuanRecommendItem fantuanRecommendItem) {
        this.this$0 = this$0;
        this.val$mPlayView = imageView;
        this.val$mCommonViewHolder = commonViewHolder;
        this.val$item = fantuanRecommendItem;
    }

    @Override
    public void onSuccess() {
        // A missing tag counts as allowed, so a view that was never tagged follows only the
        // progressWheel check; a tag that is not a Boolean would make this cast throw.
        Boolean visibility = (Boolean) this.val$mPlayView.getTag();
        if (visibility == null || visibility.booleanValue()) {
            if (this.val$mCommonViewHolder.getItemView().findViewById(R.id.progressWheel) == null) {
                this.val$mPlayView.setVisibility(0);
            } else {
                this.val$mPlayView.setVisibility(8);
            }
        } else {
            this.val$mPlayView.setVisibility(8);
        }
        // Repeats the decision above for the holder's img_play view, which is looked up again on
        // every access.
        Boolean pv = (Boolean) this.val$mCommonViewHolder.getView(com.rallerel.imgo.activity.R.id.img_play).getTag();
        if (pv == null || pv.booleanValue()) {
            if (this.val$mCommonViewHolder.getItemView().findViewById(R.id.progressWheel) == null) {
                this.val$mCommonViewHolder.getView(com.rallerel.imgo.activity.R.id.img_play).setVisibility(0);
            } else {
                this.val$mCommonViewHolder.getView(com.rallerel.imgo.activity.R.id.img_play).setVisibility(8);
            }
        } else {
            this.val$mCommonViewHolder.getView(com.rallerel.imgo.activity.R.id.img_play).setVisibility(8);
        }
    }

    @Override
    public void onError() {
        // The cover URL of the captured item's feed video is sent as the only detail of the error
        // report.
        BigDataErrorReporter.getInstance().reportError("load video icon ", new String[]{this.val$item.feed.video.coverUrl});
    }
}
