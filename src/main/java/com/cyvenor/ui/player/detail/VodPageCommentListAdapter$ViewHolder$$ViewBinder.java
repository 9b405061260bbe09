/*
 * Binds each widget of one comment row's view holder by resource id, and clears them again when
 * unbinding. `bind` looks up every id in `source` through the supplied `Finder`, casting where the
 * holder field is a specific widget type. `unbind` nulls the same seventeen fields, so the holder
 * stops referencing the views. `bind` must run before the adapter touches any holder field.
 */
package com.cyvenor.ui.player.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallerel.imgo.activity.inter.R;
import com.rallerel.imgo.widget.GlideCircleImageView;

/**
 * Typed on the holder class so the same binder serves it or any subclass, writing straight into
 * its package-visible fields.
 */
public class VodPageCommentListAdapter$ViewHolder$$ViewBinder<T extends VodPageCommentListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlRoot, "field 'rlRoot'");
    target.rlRoot = finder.castView(view, R.id.rlRoot, "field 'rlRoot'");
    view = finder.findRequiredView(source, R.id.imgCommentPic, "field 'mImgCommentPic'");
    target.mImgCommentPic = finder.castView(view, R.id.imgCommentPic, "field 'mImgCommentPic'");
    view = finder.findRequiredView(source, R.id.tvCommentName, "field 'mTvCommentName'");
    target.mTvCommentName = finder.castView(view, R.id.tvCommentName, "field 'mTvCommentName'");
    view = finder.findRequiredView(source, R.id.tvCommentTime, "field 'mTvCommentTime'");
    target.mTvCommentTime = finder.castView(view, R.id.tvCommentTime, "field 'mTvCommentTime'");
    view = finder.findRequiredView(source, R.id.tvCommentContent, "field 'mTvCommentContent'");
    target.mTvCommentContent = finder.castView(view, R.id.tvCommentContent, "field 'mTvCommentContent'");
    // The divider field is declared as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.vDevider, "field 'mVDevider'");
    target.mVDevider = view;
    view = finder.findRequiredView(source, R.id.tvReplyFirst, "field 'mTvReplyFirst'");
    target.mTvReplyFirst = finder.castView(view, R.id.tvReplyFirst, "field 'mTvReplyFirst'");
    view = finder.findRequiredView(source, R.id.tvReplySecond, "field 'mTvReplySecond'");
    target.mTvReplySecond = finder.castView(view, R.id.tvReplySecond, "field 'mTvReplySecond'");
    view = finder.findRequiredView(source, R.id.tvReplyCountMsg, "field 'mTvReplyCountMsg'");
    target.mTvReplyCountMsg = finder.castView(view, R.id.tvReplyCountMsg, "field 'mTvReplyCountMsg'");
    view = finder.findRequiredView(source, R.id.llReply, "field 'mLlReply'");
    target.mLlReply = finder.castView(view, R.id.llReply, "field 'mLlReply'");
    view = finder.findRequiredView(source, R.id.tvUpCount, "field 'mTvUpCount'");
    target.mTvUpCount = finder.castView(view, R.id.tvUpCount, "field 'mTvUpCount'");
    view = finder.findRequiredView(source, R.id.llUpCount, "field 'mLlUpCount'");
    target.mLlUpCount = finder.castView(view, R.id.llUpCount, "field 'mLlUpCount'");
    view = finder.findRequiredView(source, R.id.tvReplyCount, "field 'mTvReplyCount'");
    target.mTvReplyCount = finder.castView(view, R.id.tvReplyCount, "field 'mTvReplyCount'");
    view = finder.findRequiredView(source, R.id.llReplyCount, "field 'mLlReplyCount'");
    target.mLlReplyCount = finder.castView(view, R.id.llReplyCount, "field 'mLlReplyCount'");
    view = finder.findRequiredView(source, R.id.tvHotIcon, "field 'mTvHotIcon'");
    target.mTvHotIcon = finder.castView(view, R.id.tvHotIcon, "field 'mTvHotIcon'");
    view = finder.findRequiredView(source, R.id.llUpReplyCount, "field 'mLlUpReplyCount'");
    target.mLlUpReplyCount = finder.castView(view, R.id.llUpReplyCount, "field 'mLlUpReplyCount'");
    // The star-user marker is also a plain View, assigned uncast like the divider.
    view = finder.findRequiredView(source, R.id.vStarUserIc, "field 'mVStarUserIc'");
    target.mVStarUserIc = view;
  }

  @Override
  public void unbind(T target) {
    target.rlRoot = null;
    target.mImgCommentPic = null;
    target.mTvCommentName = null;
    target.mTvCommentTime = null;
    target.mTvCommentContent = null;
    target.mVDevider = null;
    target.mTvReplyFirst = null;
    target.mTvReplySecond = null;
    target.mTvReplyCountMsg = null;
    target.mLlReply = null;
    target.mTvUpCount = null;
    target.mLlUpCount = null;
    target.mTvReplyCount = null;
    target.mLlReplyCount = null;
    target.mTvHotIcon = null;
    target.mLlUpReplyCount = null;
    target.mVStarUserIc = null;
  }
}
