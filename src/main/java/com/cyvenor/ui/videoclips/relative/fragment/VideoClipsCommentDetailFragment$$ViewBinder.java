/*
 * Binds the view fields of VideoClipsCommentDetailFragment to views in an inflated layout, and
 * clears them again. bind looks up each id in the source, casts it to the field's declared type
 * and assigns it. unbind nulls the same seventeen fields, so the fragment no longer holds views
 * from a layout it has discarded. The fragment triggers bind from onCreateView through
 * ButterKnife.bind.
 */
package com.cyvenor.ui.videoclips.relative.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.rallerel.imgo.activity.inter.R;

public class VideoClipsCommentDetailFragment$$ViewBinder<T extends VideoClipsCommentDetailFragment> implements ButterKnife.ViewBinder<T> {
	/**
	 * Each findRequiredView call fails the whole bind if its id is absent from the layout, so
	 * every id listed here must exist in the fragment's layout. The quoted field name is only used
	 * to describe the failure.
	 */
	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.llCloseFragment, "field 'llCloseFragment'");
		target.llCloseFragment = finder.castView(view, R.id.llCloseFragment, "field 'llCloseFragment'");
		view = finder.findRequiredView(source, R.id.rlTitle, "field 'rlTitle'");
		target.rlTitle = finder.castView(view, R.id.rlTitle, "field 'rlTitle'");
		view = finder.findRequiredView(source, R.id.vDivider, "field 'vDivider'");
		// vDivider, mInputBgView and mFlPlaceHolder are declared as plain View, so these three are
		// assigned without castView.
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
		view = finder.findRequiredView(source, R.id.lrrlComment, "field 'lrrlComment'");
		target.lrrlComment = finder.castView(view, R.id.lrrlComment, "field 'lrrlComment'");
		view = finder.findRequiredView(source, R.id.tvCommentContent, "field 'mTvCommentContent'");
		target.mTvCommentContent = finder.castView(view, R.id.tvCommentContent, "field 'mTvCommentContent'");
		view = finder.findRequiredView(source, R.id.tvNumCounter, "field 'mTvNumCounter'");
		target.mTvNumCounter = finder.castView(view, R.id.tvNumCounter, "field 'mTvNumCounter'");
		view = finder.findRequiredView(source, R.id.inputBgView, "field 'mInputBgView'");
		target.mInputBgView = view;
		view = finder.findRequiredView(source, R.id.loadingFrame, "field 'mLoadingFrame'");
		target.mLoadingFrame = finder.castView(view, R.id.loadingFrame, "field 'mLoadingFrame'");
		view = finder.findRequiredView(source, R.id.flPlaceHolder, "field 'mFlPlaceHolder'");
		target.mFlPlaceHolder = view;
		view = finder.findRequiredView(source, R.id.vc_et_comment_input, "field 'll_write_comment'");
		target.ll_write_comment = finder.castView(view, R.id.vc_et_comment_input, "field 'll_write_comment'");
		view = finder.findRequiredView(source, R.id.comment_back, "field 'iv_comment_back'");
		target.iv_comment_back = finder.castView(view, R.id.comment_back, "field 'iv_comment_back'");
	}

	/**
	 * Nulls exactly the fields that bind set; a field added to bind must also be cleared here.
	 */
	@Override
	public void unbind(T target) {
		target.llCloseFragment = null;
		target.rlTitle = null;
		target.vDivider = null;
		target.rvCommentList = null;
		target.cprlCommentList = null;
		target.ivEmoji = null;
		target.ivAddComment = null;
		target.etAddComment = null;
		target.rlSendComment = null;
		target.lrrlComment = null;
		target.mTvCommentContent = null;
		target.mTvNumCounter = null;
		target.mInputBgView = null;
		target.mLoadingFrame = null;
		target.mFlPlaceHolder = null;
		target.ll_write_comment = null;
		target.iv_comment_back = null;
	}
}
