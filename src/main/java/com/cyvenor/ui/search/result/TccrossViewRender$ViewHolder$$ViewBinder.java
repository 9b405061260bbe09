/*
 * Fills the six view fields of a TccrossViewRender.ViewHolder from one item layout, and clears
 * them again. ButterKnife finds this binder by class name when the holder's constructor calls
 * ButterKnife.bind. Every view here is required, so a layout that lacks any of these ids fails at
 * bind time.
 */
package com.cyvenor.ui.search.result;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallerel.imgo.activity.inter.R;

public class TccrossViewRender$ViewHolder$$ViewBinder<T extends TccrossViewRender.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing, and the string names the field in that
    // error; castView then casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.ivImage, "field 'mIvImage'");
    target.mIvImage = finder.castView(view, R.id.ivImage, "field 'mIvImage'");
    view = finder.findRequiredView(source, R.id.tvRightBottom, "field 'mTvRightBottom'");
    target.mTvRightBottom = finder.castView(view, R.id.tvRightBottom, "field 'mTvRightBottom'");
    view = finder.findRequiredView(source, R.id.tvPlayListNum, "field 'mTvPlayListNum'");
    target.mTvPlayListNum = finder.castView(view, R.id.tvPlayListNum, "field 'mTvPlayListNum'");
    view = finder.findRequiredView(source, R.id.rlPlayList, "field 'mRlPlayList'");
    target.mRlPlayList = finder.castView(view, R.id.rlPlayList, "field 'mRlPlayList'");
    view = finder.findRequiredView(source, R.id.tvTopRightCorner, "field 'mTvTopRightCorner'");
    target.mTvTopRightCorner = finder.castView(view, R.id.tvTopRightCorner, "field 'mTvTopRightCorner'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tvName, "field 'mTvName'");
  }

  @Override
  public void unbind(T target) {
    // Drops every reference that bind set, so the holder no longer keeps the item views.
    target.mIvImage = null;
    target.mTvRightBottom = null;
    target.mTvPlayListNum = null;
    target.mRlPlayList = null;
    target.mTvTopRightCorner = null;
    target.mTvName = null;
  }
}
