/*
 * Handles a tap on a feed row's comment zone. It plays a zoom animation on the add-comment icon
 * and reports type 2, with the bean and position captured at bind time, to the adapter's listener.
 */
package com.cyvenor.ui.fantuan.detailplay.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.ui.fantuan.detailplay.viewholder.FantuanDetailViewHolder;
import com.cyvenor.ui.fantuan.entity.FeedListBean;

class FantuanDetailAdapter$10
implements View.OnClickListener {
    final FantuanDetailAdapter adapter;
    final FantuanDetailViewHolder holder;
    final FeedListBean bean;
    final int position;

    FantuanDetailAdapter$10(FantuanDetailAdapter adapter, FantuanDetailViewHolder holder, FeedListBean bean, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // With no listener set the tap does nothing, not even the animation, so the icon only
        // pulses when a handler will receive the click.
        if (adapter.listener != null) {
            // 加评论放大缩小效果。
            Animation animation = AnimationUtils.loadAnimation(adapter.context, R.anim.zoom_out);
            holder.ivAddComment.startAnimation(animation);
            adapter.listener.onItemClick(2, bean, position);
        }
    }
}
