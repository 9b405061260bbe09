/*
 * Binds a RelativeLayout-rooted layout with eleven child views (text views, image views and two
 * nested layouts) to public final fields that callers use directly. Inflate and bind share one
 * path: inflating produces the root, and bind resolves the children one at a time in a fixed
 * order, stopping at the first absent id. An instance is built only after all eleven lookups
 * succeed, so every child field holds a found view.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class ModuleVideoIntroLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView audioText;

  @NonNull
  public final ImageView collectImg;

  @NonNull
  public final ImageView downloadImg;

  @NonNull
  public final LinearLayout introSecondLine;

  @NonNull
  public final TextView likeAnim;

  @NonNull
  public final ImageView likeImg;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final TextView markText;

  @NonNull
  public final RelativeLayout operationRl;

  @NonNull
  public final ImageView shareImg;

  private ModuleVideoIntroLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView audioText, @NonNull ImageView collectImg, @NonNull ImageView downloadImg,
      @NonNull LinearLayout introSecondLine, @NonNull TextView likeAnim,
      @NonNull ImageView likeImg, @NonNull TextView likeText, @NonNull TextView mainTitle,
      @NonNull TextView markText, @NonNull RelativeLayout operationRl,
      @NonNull ImageView shareImg) {
    this.rootView = rootView;
    this.audioText = audioText;
    this.collectImg = collectImg;
    this.downloadImg = downloadImg;
    this.introSecondLine = introSecondLine;
    this.likeAnim = likeAnim;
    this.likeImg = likeImg;
    this.likeText = likeText;
    this.mainTitle = mainTitle;
    this.markText = markText;
    this.operationRl = operationRl;
    this.shareImg = shareImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleVideoIntroLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleVideoIntroLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only shapes layout params and attaching is
    // decided by attachToParent. If that flag is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(ResourceIds.LayoutIds.module_video_intro_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleVideoIntroLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds that view's id.
    int id;
    // The eleven lookups run in field order. If like_img and share_img are both absent, the
    // exception names like_img, the earlier of the two.
    missingId: {
      id = ResourceIds.ViewIds.audio_text;
      // The found view is cast to the variable's type on assignment. A view with this id that is
      // not a TextView therefore throws ClassCastException here, not the missing-view exception.
      TextView audioText = ViewBindings.findChildViewById(rootView, id);
      if (audioText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.collect_img;
      ImageView collectImg = ViewBindings.findChildViewById(rootView, id);
      if (collectImg == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.download_img;
      ImageView downloadImg = ViewBindings.findChildViewById(rootView, id);
      if (downloadImg == null) {
        break missingId;
      }

      // Unlike its siblings, this child must be a LinearLayout rather than a text or image view.
      id = ResourceIds.ViewIds.intro_second_line;
      LinearLayout introSecondLine = ViewBindings.findChildViewById(rootView, id);
      if (introSecondLine == null) {
        break missingId;
      }

      // Must be a TextView; any other view type with this id fails with ClassCastException at this
      // assignment.
      id = ResourceIds.ViewIds.like_anim;
      TextView likeAnim = ViewBindings.findChildViewById(rootView, id);
      if (likeAnim == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.like_img;
      ImageView likeImg = ViewBindings.findChildViewById(rootView, id);
      if (likeImg == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.like_text;
      TextView likeText = ViewBindings.findChildViewById(rootView, id);
      if (likeText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.main_title;
      TextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.mark_text;
      TextView markText = ViewBindings.findChildViewById(rootView, id);
      if (markText == null) {
        break missingId;
      }

      // Must be a RelativeLayout, the second nested layout among the children.
      id = ResourceIds.ViewIds.operation_rl;
      RelativeLayout operationRl = ViewBindings.findChildViewById(rootView, id);
      if (operationRl == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.share_img;
      ImageView shareImg = ViewBindings.findChildViewById(rootView, id);
      if (shareImg == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several share a type, so swapping
      // audioText and likeAnim, or two ImageViews, would still compile but bind fields to the
      // wrong views.
      return new ModuleVideoIntroLayoutBinding((RelativeLayout) rootView, audioText, collectImg,
          downloadImg, introSecondLine, likeAnim, likeImg, likeText, mainTitle, markText,
          operationRl, shareImg);
    }
    // Converts the numeric id of the first absent view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
