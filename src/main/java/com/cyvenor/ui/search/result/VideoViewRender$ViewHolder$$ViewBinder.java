/*
 * Fills the eight view fields of a VideoViewRender.ViewHolder from one item layout, and clears
 * them again. ButterKnife finds this binder by class name when the holder is bound. All eight
 * lookups are required, so an item layout without one of these ids fails when the holder is
 * created, not later when a field is used.
 */
package com.cyvenor.ui.search.result;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallerel.imgo.activity.inter.R;

public class VideoViewRender$ViewHolder$$ViewBinder<T extends VideoViewRender.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws on a missing id, and the string names the field in that error;
    // castView then casts the view to the type of the field it fills.
    view = finder.findRequiredView(source, R.id.ivImage, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.ivImage, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.tvPlayListNum, "field 'tvPlayListNum'");
    target.tvPlayListNum = finder.castView(view, R.id.tvPlayListNum, "field 'tvPlayListNum'");
    view = finder.findRequiredView(source, R.id.rlPlayList, "field 'rlPlayList'");
    target.rlPlayList = finder.castView(view, R.id.rlPlayList, "field 'rlPlayList'");
    view = finder.findRequiredView(source, R.id.tvPlayTime, "field 'tvPlayTime'");
    target.tvPlayTime = finder.castView(view, R.id.tvPlayTime, "field 'tvPlayTime'");
    view = finder.findRequiredView(source, R.id.flImage, "field 'flImage'");
    target.flImage = finder.castView(view, R.id.flImage, "field 'flImage'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.ivPlayIcon, "field 'ivPlayIcon'");
    target.ivPlayIcon = finder.castView(view, R.id.ivPlayIcon, "field 'ivPlayIcon'");
    view = finder.findRequiredView(source, R.id.tvPlayCount, "field 'tvPlayCount'");
    target.tvPlayCount = finder.castView(view, R.id.tvPlayCount, "field 'tvPlayCount'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind set, so the holder no longer references the item views after
    // unbinding.
    target.ivImage = null;
    target.tvPlayListNum = null;
    target.rlPlayList = null;
    target.tvPlayTime = null;
    target.flImage = null;
    target.tvName = null;
    target.ivPlayIcon = null;
    target.tvPlayCount = null;
  }
}
