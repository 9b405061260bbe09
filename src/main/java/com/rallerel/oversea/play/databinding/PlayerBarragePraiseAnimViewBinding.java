/*
 * Builds the view binding for a praise animation whose views are inflated directly into a
 * caller-supplied parent. inflate requires that parent and attaches the layout's views to it, then
 * binds against the parent. As a result, getRoot returns the parent, not a new view. bind finds
 * the circle, dots and thumb views under that root and throws if any is missing.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.play.vod.barrage.ui.praise.CircleView;
import com.rallerel.oversea.play.vod.barrage.ui.praise.DotsView;

import app.res.ResourceIds;

public final class PlayerBarragePraiseAnimViewBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent the caller passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CircleView cvPraiseAnimCircle;

  @NonNull
  public final DotsView dvPraiseAnimDots;

  @NonNull
  public final ImageView ivPraiseAnimThumb;

  private PlayerBarragePraiseAnimViewBinding(@NonNull View rootView,
      @NonNull CircleView cvPraiseAnimCircle, @NonNull DotsView dvPraiseAnimDots,
      @NonNull ImageView ivPraiseAnimThumb) {
    this.rootView = rootView;
    this.cvPraiseAnimCircle = cvPraiseAnimCircle;
    this.dvPraiseAnimDots = dvPraiseAnimDots;
    this.ivPraiseAnimThumb = ivPraiseAnimThumb;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerBarragePraiseAnimViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory because the layout's views have nowhere else to go.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to the non-null parent, so the views
    // end up inside it.
    inflater.inflate(ResourceIds.LayoutIds.player_barrage_praise_anim_view, parent);
    // Binds against parent rather than the inflate result, so lookups search the parent's
    // descendants.
    return bind(parent);
  }

  @NonNull
  public static PlayerBarragePraiseAnimViewBinding bind(@NonNull View rootView) {
    // Records each id before its lookup so a failure can name it.
    int id;
    // The first null lookup breaks here; for example, a missing dv_praise_anim_dots stops the
    // search before the thumb view is looked up.
    missingId: {
      id = ResourceIds.ViewIds.cv_praise_anim_circle;
      CircleView cvPraiseAnimCircle = ViewBindings.findChildViewById(rootView, id);
      if (cvPraiseAnimCircle == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.dv_praise_anim_dots;
      DotsView dvPraiseAnimDots = ViewBindings.findChildViewById(rootView, id);
      if (dvPraiseAnimDots == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.iv_praise_anim_thumb;
      ImageView ivPraiseAnimThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivPraiseAnimThumb == null) {
        break missingId;
      }

      // No cast is needed since the root is kept as a plain View.
      return new PlayerBarragePraiseAnimViewBinding(rootView, cvPraiseAnimCircle, dvPraiseAnimDots,
          ivPraiseAnimThumb);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
