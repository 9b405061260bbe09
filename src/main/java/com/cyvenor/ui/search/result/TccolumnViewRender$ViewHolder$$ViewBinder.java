/*
 * Fills the view fields of a TccolumnViewRender.ViewHolder from one item layout, and clears them
 * again. ButterKnife finds this binder by class name when the holder's constructor calls
 * ButterKnife.bind. Four views must exist in the layout, while the description view may be
 * missing, so bindItem has to null-check that field.
 */
package com.cyvenor.ui.search.result;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallerel.imgo.activity.inter.R;

public class TccolumnViewRender$ViewHolder$$ViewBinder<T extends TccolumnViewRender.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the layout lacks the id, and the string names the field in that
    // error; castView then casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.ivImage, "field 'mIvImage'");
    target.mIvImage = finder.castView(view, R.id.ivImage, "field 'mIvImage'");
    view = finder.findRequiredView(source, R.id.tvTopRightCorner, "field 'mTvTopRightCorner'");
    target.mTvTopRightCorner = finder.castView(view, R.id.tvTopRightCorner, "field 'mTvTopRightCorner'");
    view = finder.findRequiredView(source, R.id.tvRightBottomCorner, "field 'mTvRightBottomCorner'");
    target.mTvRightBottomCorner = finder.castView(view, R.id.tvRightBottomCorner, "field 'mTvRightBottomCorner'");
    view = finder.findRequiredView(source, R.id.tvBottomTitle, "field 'mTvBottomTitle'");
    target.mTvBottomTitle = finder.castView(view, R.id.tvBottomTitle, "field 'mTvBottomTitle'");
    // Only tvBottomDesc is looked up as optional, so a layout without it leaves mTvBottomDesc null
    // instead of failing.
    view = finder.findOptionalView(source, R.id.tvBottomDesc, null);
    target.mTvBottomDesc = finder.castView(view, R.id.tvBottomDesc, "field 'mTvBottomDesc'");
  }

  @Override
  public void unbind(T target) {
    // Drops every reference that bind set, so the holder stops keeping the item views.
    target.mIvImage = null;
    target.mTvTopRightCorner = null;
    target.mTvRightBottomCorner = null;
    target.mTvBottomTitle = null;
    target.mTvBottomDesc = null;
  }
}
