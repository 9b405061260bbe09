/*
 * RecyclerView holder for a comment row, exposing the row's text views, layouts, CircleImageView
 * and plain views as public fields. The constructor fills every field through ButterKnife from the
 * row view it receives, so callers can read them as soon as the holder exists.
 */
package com.cyvenor.ui.videoclips.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rallerel.imgo.activity.inter.R;
import com.cyvenor.widget.CircleImageView;

public class CommentViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.rlRoot)
    public RelativeLayout rlRoot;
    @Bind(R.id.txt_comment_title)
    public TextView txtCommentTitle;
    @Bind(R.id.imgCommentPic)
    public CircleImageView mImgCommentPic;
    @Bind(R.id.tvCommentName)
    public TextView mTvCommentName;
    @Bind(R.id.tvCommentTime)
    public TextView mTvCommentTime;
    @Bind(R.id.tvCommentContent)
    public TextView mTvCommentContent;
    @Bind(R.id.vDevider)
    public View mVDevider;
    @Bind(R.id.tvReplyFirst)
    public TextView mTvReplyFirst;
    @Bind(R.id.tvReplySecond)
    public TextView mTvReplySecond;
    @Bind(R.id.tvReplyCountMsg)
    public TextView mTvReplyCountMsg;
    @Bind(R.id.llReply)
    public LinearLayout mLlReply;
    @Bind(R.id.tvUpCount)
    public TextView mTvUpCount;
    @Bind(R.id.llUpCount)
    public LinearLayout mLlUpCount;
    @Bind(R.id.tvReplyCount)
    public TextView mTvReplyCount;
    @Bind(R.id.llReplyCount)
    public LinearLayout mLlReplyCount;
    @Bind(R.id.tvHotIcon)
    public TextView mTvHotIcon;
    @Bind(R.id.llUpReplyCount)
    public LinearLayout mLlUpReplyCount;
    @Bind(R.id.vStarUserIc)
    public View mVStarUserIc;
    @Bind(R.id.viewDevider)
    public View viewDevider;
    /**
     * This field takes id view_bottom_devide_line, which is a different id from viewDevider's.
     */
    @Bind(R.id.view_bottom_devide_line)
    public View lineDevider;

    /**
     * itemView must contain every id listed above. Binding happens once, here, so a missing id or
     * a mismatched view class makes construction fail.
     */
    public CommentViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
