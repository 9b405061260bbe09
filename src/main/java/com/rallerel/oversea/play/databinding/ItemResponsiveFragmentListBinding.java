/*
 * Wraps the item_responsive_fragment_list layout so callers reach its image, its playing icon and
 * five text views through typed final fields instead of repeated lookups. A caller either
 * inflates, which builds the view tree and hands it to bind, or calls bind on a tree it already
 * has. bind finds each child by id, and the private constructor stores the results. The root
 * LinearLayout is exposed twice, through getRoot and as rootLayout. A missing child makes bind
 * throw rather than return a partly filled binding.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.widget.MgFrescoImageView;

import res.R;

public final class ItemResponsiveFragmentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MgFrescoImageView ivImage;

  @NonNull
  public final ImageView ivPlayingIcon;

  /**
   * rootLayout is the same object as the root view, not a child of it; bind gets it by casting the
   * root.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvIconStyle;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  private ItemResponsiveFragmentListBinding(@NonNull LinearLayout rootView,
      @NonNull MgFrescoImageView ivImage, @NonNull ImageView ivPlayingIcon,
      @NonNull LinearLayout rootLayout, @NonNull TextView tvDesc, @NonNull TextView tvIconStyle,
      @NonNull TextView tvInfo, @NonNull TextView tvName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivPlayingIcon = ivPlayingIcon;
    this.rootLayout = rootLayout;
    this.tvDesc = tvDesc;
    this.tvIconStyle = tvIconStyle;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResponsiveFragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResponsiveFragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater build layout params from the parent
    // without attaching the view. Attaching is then done by hand below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_responsive_fragment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResponsiveFragmentListBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the lookup that failed.
    int id;
    // Every lookup sets id just before it runs, so a break leaves id naming the view that was not
    // found. Only reaching the return inside the block skips the throw below.
    missingId: {
      id = R.id.ivImage;
      MgFrescoImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivPlayingIcon;
      ImageView ivPlayingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayingIcon == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException rather than
      // the missing-view error.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvIconStyle;
      TextView tvIconStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvIconStyle == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemResponsiveFragmentListBinding((LinearLayout) rootView, ivImage, ivPlayingIcon,
          rootLayout, tvDesc, tvIconStyle, tvInfo, tvName, tvTitle);
    }
    // getResourceName turns the int id into its full resource name. For example, a failure at
    // tvDesc reports the tvDesc entry, so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
