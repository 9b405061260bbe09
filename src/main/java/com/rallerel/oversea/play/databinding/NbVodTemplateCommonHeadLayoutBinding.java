/*
 * Builds the view binding for a shared template header whose root is a FrameLayout. inflate
 * creates the views from the layout resource, optionally adds the root to a parent, and delegates
 * to bind. bind finds five children by id in a fixed order and builds the binding only when all of
 * them are present. If any child is missing, bind throws a NullPointerException that names that
 * child.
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

public final class NbVodTemplateCommonHeadLayoutBinding implements ViewBinding {
  /**
   * Root view passed to bind, cast to FrameLayout; exposed only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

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

  private NbVodTemplateCommonHeadLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView leftTitleDecorator, @NonNull ImageView rightIcon,
      @NonNull TextView rightTitle, @NonNull LinearLayout rightTitleLl,
      @NonNull TextView templateName) {
    this.rootView = rootView;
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
  public static NbVodTemplateCommonHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbVodTemplateCommonHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; the parent is used only for layout params until addView below.
    // A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_vod_template_common_head_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbVodTemplateCommonHeadLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being searched, so the error path can report the first one that came back
    // null.
    int id;
    // A break leaves this block before the constructor runs. The order of lookups decides which
    // missing child is reported when several are absent.
    missingId: {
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

      // Runs only after all five lookups succeed. The cast fails if the root is not a FrameLayout.
      return new NbVodTemplateCommonHeadLayoutBinding((FrameLayout) rootView, leftTitleDecorator,
          rightIcon, rightTitle, rightTitleLl, templateName);
    }
    // getResourceName maps the failing id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
