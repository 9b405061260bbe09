/*
 * Builds the view binding for an episode template header. It holds the same five children as the
 * common header plus a bottom title, all under a FrameLayout root. inflate creates the views, can
 * add the root to a parent, and always passes the root to bind. bind resolves each child by id,
 * starting with bottom_title, and constructs the binding only when none is missing.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class NbVodTemplateEpisodeHeadLayoutBinding implements ViewBinding {
  /**
   * Root view from bind, returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView bottomTitle;

  @NonNull
  public final ImageView leftTitleDecorator;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView rightTitle;

  @NonNull
  public final LinearLayout rightTitleLl;

  @NonNull
  public final TextView templateName;

  private NbVodTemplateEpisodeHeadLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView bottomTitle, @NonNull ImageView leftTitleDecorator,
      @NonNull ImageView rightIcon, @NonNull TextView rightTitle,
      @NonNull LinearLayout rightTitleLl, @NonNull TextView templateName) {
    this.rootView = rootView;
    this.bottomTitle = bottomTitle;
    this.leftTitleDecorator = leftTitleDecorator;
    this.rightIcon = rightIcon;
    this.rightTitle = rightTitle;
    this.rightTitleLl = rightTitleLl;
    this.templateName = templateName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbVodTemplateEpisodeHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbVodTemplateEpisodeHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added by hand only when attachToParent is true, and that path needs a non-null
    // parent. Otherwise the parent merely shapes the layout params.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_vod_template_episode_head_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbVodTemplateEpisodeHeadLayoutBinding bind(@NonNull View rootView) {
    // Always holds the id of the most recent lookup, which is the one reported on failure.
    int id;
    // Lookups start with bottom_title, so a layout without it fails before any of the header
    // children are checked.
    missingId: {
      id = ResourceIds.ViewIds.bottom_title;
      TextView bottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomTitle == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.left_title_decorator;
      ImageView leftTitleDecorator = ViewBindings.findChildViewById(rootView, id);
      if (leftTitleDecorator == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.right_title;
      TextView rightTitle = ViewBindings.findChildViewById(rootView, id);
      if (rightTitle == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.right_title_ll;
      LinearLayout rightTitleLl = ViewBindings.findChildViewById(rootView, id);
      if (rightTitleLl == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.template_name;
      TextView templateName = ViewBindings.findChildViewById(rootView, id);
      if (templateName == null) {
        break missingId;
      }

      // All six children were found; the root must be a FrameLayout for this cast.
      return new NbVodTemplateEpisodeHeadLayoutBinding((FrameLayout) rootView, bottomTitle,
          leftTitleDecorator, rightIcon, rightTitle, rightTitleLl, templateName);
    }
    // Reports the failing id by its resource name, not by its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
