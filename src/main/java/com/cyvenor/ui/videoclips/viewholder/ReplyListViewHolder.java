/*
 * RecyclerView holder for a reply row, exposing nine public fields: text views, plain views, a
 * RelativeLayout and a GlideCircleImageView. The constructor binds them through ButterKnife, so
 * every field is set once it returns.
 */
package com.cyvenor.ui.videoclips.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rallerel.imgo.activity.inter.R;
import com.rallerel.imgo.widget.GlideCircleImageView;

public class ReplyListViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.ivReplyAvatar)
    public GlideCircleImageView mIvReplyAvatar;
    @Bind(R.id.tvCommentName)
    public TextView mTvCommentName;
    @Bind(R.id.tvReplyTime)
    public TextView mTvReplyTime;
    @Bind(R.id.tvUpCount)
    public TextView tvUpCount;
    @Bind(R.id.tvCommentContent)
    public TextView mTvCommentContent;
    @Bind(R.id.vDevider)
    public View mVDevider;
    @Bind(R.id.tvReplyContent)
    public TextView mTvReplyContent;
    @Bind(R.id.vStarUserIc)
    public View mVStarUserIc;
    @Bind(R.id.rlRoot)
    public RelativeLayout mRlRoot;

    /**
     * A missing id or a mismatched view class in itemView makes this constructor fail.
     */
    public ReplyListViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
