/*
 * Fills the nine view fields of ReplyListViewHolder from a row view, and clears them again. bind
 * looks up each id with findRequiredView, which fails and names the field if the layout lacks that
 * id. castView then converts the view to the field's type, with the same failure on a mismatch.
 * mVDevider and mVStarUserIc are plain View fields and skip that cast. unbind nulls exactly the
 * fields that bind sets, so the two must be edited together.
 */
package com.cyvenor.ui.videoclips.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallerel.imgo.activity.inter.R;
import com.rallerel.imgo.widget.GlideCircleImageView;

public class ReplyListViewHolder$$ViewBinder<T extends ReplyListViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.ivReplyAvatar, "field 'mIvReplyAvatar'");
        // castView fails here if the view with id ivReplyAvatar is not a GlideCircleImageView.
        target.mIvReplyAvatar = (GlideCircleImageView) finder.castView(view, R.id.ivReplyAvatar, "field 'mIvReplyAvatar'");
        view = (View) finder.findRequiredView(source, R.id.tvCommentName, "field 'mTvCommentName'");
        target.mTvCommentName = (TextView) finder.castView(view, R.id.tvCommentName, "field 'mTvCommentName'");
        view = (View) finder.findRequiredView(source, R.id.tvReplyTime, "field 'mTvReplyTime'");
        target.mTvReplyTime = (TextView) finder.castView(view, R.id.tvReplyTime, "field 'mTvReplyTime'");
        // Unlike its neighbours this field has no m prefix, so the description string names it as
        // tvUpCount.
        view = (View) finder.findRequiredView(source, R.id.tvUpCount, "field 'tvUpCount'");
        target.tvUpCount = (TextView) finder.castView(view, R.id.tvUpCount, "field 'tvUpCount'");
        view = (View) finder.findRequiredView(source, R.id.tvCommentContent, "field 'mTvCommentContent'");
        target.mTvCommentContent = (TextView) finder.castView(view, R.id.tvCommentContent, "field 'mTvCommentContent'");
        target.mVDevider = (View) finder.findRequiredView(source, R.id.vDevider, "field 'mVDevider'");
        view = (View) finder.findRequiredView(source, R.id.tvReplyContent, "field 'mTvReplyContent'");
        target.mTvReplyContent = (TextView) finder.castView(view, R.id.tvReplyContent, "field 'mTvReplyContent'");
        target.mVStarUserIc = (View) finder.findRequiredView(source, R.id.vStarUserIc, "field 'mVStarUserIc'");
        view = (View) finder.findRequiredView(source, R.id.rlRoot, "field 'mRlRoot'");
        target.mRlRoot = (RelativeLayout) finder.castView(view, R.id.rlRoot, "field 'mRlRoot'");
    }

    @Override
    public void unbind(T target) {
        // After these lines the holder keeps no views, and every field reads as null.
        target.mIvReplyAvatar = null;
        target.mTvCommentName = null;
        target.mTvReplyTime = null;
        target.tvUpCount = null;
        target.mTvCommentContent = null;
        target.mVDevider = null;
        target.mTvReplyContent = null;
        target.mVStarUserIc = null;
        target.mRlRoot = null;
    }
}
