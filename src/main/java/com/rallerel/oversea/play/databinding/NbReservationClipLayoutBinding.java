/*
 * Looks up and holds the views of the nb_reservation_clip_layout layout, whose root is a
 * LinearLayout with a FrameLayout, a RelativeLayout, an ImageView, four TextViews, two
 * LinearLayouts and two plain Views. The inflate overloads inflate the layout and pass the root to
 * bind, which can also be given a root inflated elsewhere. bind looks up the eleven children by id
 * in order and builds the binding only if all are found. The first missing one aborts the bind
 * with a NullPointerException naming its id, so no partly filled binding is returned.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class NbReservationClipLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout button;

  @NonNull
  public final RelativeLayout container;

  /**
   * Typed as plain View, so a view of any type carrying the end_space id satisfies the lookup; the
   * same holds for space.
   */
  @NonNull
  public final View endSpace;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final TextView selectText;

  /**
   * selected and unselected are both looked up and held; nothing in this class chooses which one
   * is shown.
   */
  @NonNull
  public final LinearLayout selected;

  @NonNull
  public final View space;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView unselectText;

  @NonNull
  public final LinearLayout unselected;

  private NbReservationClipLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout button, @NonNull RelativeLayout container, @NonNull View endSpace,
      @NonNull ImageView icon, @NonNull TextView mainTitle, @NonNull TextView selectText,
      @NonNull LinearLayout selected, @NonNull View space, @NonNull TextView subTitle,
      @NonNull TextView unselectText, @NonNull LinearLayout unselected) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
    this.endSpace = endSpace;
    this.icon = icon;
    this.mainTitle = mainTitle;
    this.selectText = selectText;
    this.selected = selected;
    this.space = space;
    this.subTitle = subTitle;
    this.unselectText = unselectText;
    this.unselected = unselected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbReservationClipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbReservationClipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here so the inflater returns the item root rather than the parent. When
    // attachToParent is true the root is added below, which needs parent to be non-null.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_reservation_clip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbReservationClipLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so breaking out leaves it on the first view not found.
    // With button, container and end_space found but icon missing, the error names icon and the
    // seven later ids are skipped.
    missingId: {
      id = ResourceIds.ViewIds.button;
      FrameLayout button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.end_space;
      View endSpace = ViewBindings.findChildViewById(rootView, id);
      if (endSpace == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.main_title;
      TextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.select_text;
      TextView selectText = ViewBindings.findChildViewById(rootView, id);
      if (selectText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.selected;
      LinearLayout selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.unselect_text;
      TextView unselectText = ViewBindings.findChildViewById(rootView, id);
      if (unselectText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.unselected;
      LinearLayout unselected = ViewBindings.findChildViewById(rootView, id);
      if (unselected == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The root cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new NbReservationClipLayoutBinding((LinearLayout) rootView, button, container,
          endSpace, icon, mainTitle, selectText, selected, space, subTitle, unselectText,
          unselected);
    }
    // Runs only after a break. getResourceName supplies the failed id's full resource name and
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
