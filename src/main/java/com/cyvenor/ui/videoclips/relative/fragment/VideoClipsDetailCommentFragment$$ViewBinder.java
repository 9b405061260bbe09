/*
 * Fills the fragment's view fields from its inflated layout and clears them again, as the binder
 * ButterKnife uses for VideoClipsDetailCommentFragment. bind looks up all nineteen ids in the
 * source view and stores each view on the matching field of the target. unbind sets the same
 * nineteen fields back to null. The fragment calls ButterKnife.bind in onCreateView and
 * ButterKnife.unbind at the end of onDestroyView, so the fields are non-null only between those
 * two calls.
 */
package com.cyvenor.ui.videoclips.relative.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.rallerel.imgo.activity.inter.R;

public class VideoClipsDetailCommentFragment$$ViewBinder<T extends com.cyvenor.ui.videoclips.relative.fragment.VideoClipsDetailCommentFragment>
        implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws an exception naming the field from the quoted description when an id
   * is missing from the layout. A layout change that drops one of these ids therefore breaks
   * binding instead of leaving a null field. castView casts the found view to the field's declared
   * type, and the description again feeds the error message if that cast fails. Several field
   * names differ from their ids, such as tvCommentContent bound to mTvCommentContent and
   * vc_et_comment_input bound to ll_write_comment.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llCloseFragment, "field 'llCloseFragment'");
    target.llCloseFragment = finder.castView(view, R.id.llCloseFragment, "field 'llCloseFragment'");
    view = finder.findRequiredView(source, R.id.rlTitle, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rlTitle, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.vDivider, "field 'vDivider'");
    // vDivider, mInputBgView and mFlPlaceHolder are declared as plain View, so the found view is
    // stored without a cast.
    target.vDivider = view;
    view = finder.findRequiredView(source, R.id.rvCommentList, "field 'rvCommentList'");
    target.rvCommentList = finder.castView(view, R.id.rvCommentList, "field 'rvCommentList'");
    view = finder.findRequiredView(source, R.id.cprlCommentList, "field 'cprlCommentList'");
    target.cprlCommentList = finder.castView(view, R.id.cprlCommentList, "field 'cprlCommentList'");
    view = finder.findRequiredView(source, R.id.ivEmoji, "field 'ivEmoji'");
    target.ivEmoji = finder.castView(view, R.id.ivEmoji, "field 'ivEmoji'");
    view = finder.findRequiredView(source, R.id.ivAddComment, "field 'ivAddComment'");
    target.ivAddComment = finder.castView(view, R.id.ivAddComment, "field 'ivAddComment'");
    view = finder.findRequiredView(source, R.id.etAddComment, "field 'etAddComment'");
    target.etAddComment = finder.castView(view, R.id.etAddComment, "field 'etAddComment'");
    view = finder.findRequiredView(source, R.id.rlSendComment, "field 'rlSendComment'");
    target.rlSendComment = finder.castView(view, R.id.rlSendComment, "field 'rlSendComment'");
    view = finder.findRequiredView(source, R.id.ivNoneComment, "field 'ivNoneComment'");
    target.ivNoneComment = finder.castView(view, R.id.ivNoneComment, "field 'ivNoneComment'");
    view = finder.findRequiredView(source, R.id.llReplayListContainer, "field 'llReplayListContainer'");
    target.llReplayListContainer = finder.castView(view, R.id.llReplayListContainer, "field 'llReplayListContainer'");
    view = finder.findRequiredView(source, R.id.tvCommentContent, "field 'mTvCommentContent'");
    target.mTvCommentContent = finder.castView(view, R.id.tvCommentContent, "field 'mTvCommentContent'");
    view = finder.findRequiredView(source, R.id.tvNumCounter, "field 'mTvNumCounter'");
    target.mTvNumCounter = finder.castView(view, R.id.tvNumCounter, "field 'mTvNumCounter'");
    view = finder.findRequiredView(source, R.id.lrrlComment, "field 'lrrlComment'");
    target.lrrlComment = finder.castView(view, R.id.lrrlComment, "field 'lrrlComment'");
    view = finder.findRequiredView(source, R.id.inputBgView, "field 'mInputBgView'");
    target.mInputBgView = view;
    view = finder.findRequiredView(source, R.id.loadingFrame, "field 'mLoadingFrame'");
    target.mLoadingFrame = finder.castView(view, R.id.loadingFrame, "field 'mLoadingFrame'");
    view = finder.findRequiredView(source, R.id.vc_et_comment_input, "field 'll_write_comment'");
    target.ll_write_comment = finder.castView(view, R.id.vc_et_comment_input, "field 'll_write_comment'");
    view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'tv_comment_count'");
    target.tv_comment_count = finder.castView(view, R.id.tv_comment_count, "field 'tv_comment_count'");
    view = finder.findRequiredView(source, R.id.view_place, "field 'mFlPlaceHolder'");
    target.mFlPlaceHolder = view;
  }

  /**
   * Nulls each field that bind set, in the same order, so the fragment holds no reference to views
   * of a destroyed layout. Any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.llCloseFragment = null;
    target.rlTitle = null;
    target.vDivider = null;
    target.rvCommentList = null;
    target.cprlCommentList = null;
    target.ivEmoji = null;
    target.ivAddComment = null;
    target.etAddComment = null;
    target.rlSendComment = null;
    target.ivNoneComment = null;
    target.llReplayListContainer = null;
    target.mTvCommentContent = null;
    target.mTvNumCounter = null;
    target.lrrlComment = null;
    target.mInputBgView = null;
    target.mLoadingFrame = null;
    target.ll_write_comment = null;
    target.tv_comment_count = null;
    target.mFlPlaceHolder = null;
  }
}
