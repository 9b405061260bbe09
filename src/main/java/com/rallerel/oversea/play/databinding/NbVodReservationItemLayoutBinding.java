/*
 * Builds the view binding for a reservation list item laid out in a LinearLayout. inflate turns
 * the layout resource into views, can attach the root to a parent, and then passes the root to
 * bind. bind resolves each of the nine named children under the root and hands them to the private
 * constructor along with the root. Because the constructor runs only after every lookup succeeds,
 * callers can use every public field without null checks. A layout that lacks any child makes bind
 * throw, never return a partial binding.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.res.ResourceIds;

public final class NbVodReservationItemLayoutBinding implements ViewBinding {
  /**
   * Same object that bind received, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final View space;

  @NonNull
  public final View space1;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView subscribeDesc;

  @NonNull
  public final RelativeLayout subscribeRl;

  @NonNull
  public final LinearLayout subscribeSelected;

  @NonNull
  public final LinearLayout subscribeUnselected;

  private NbVodReservationItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView avatar, @NonNull TextView mainTitle, @NonNull View space,
      @NonNull View space1, @NonNull TextView subTitle, @NonNull TextView subscribeDesc,
      @NonNull RelativeLayout subscribeRl, @NonNull LinearLayout subscribeSelected,
      @NonNull LinearLayout subscribeUnselected) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.mainTitle = mainTitle;
    this.space = space;
    this.space1 = space1;
    this.subTitle = subTitle;
    this.subscribeDesc = subscribeDesc;
    this.subscribeRl = subscribeRl;
    this.subscribeSelected = subscribeSelected;
    this.subscribeUnselected = subscribeUnselected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbVodReservationItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached item: no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbVodReservationItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when a parent is given, so the parent only supplies layout
    // params. The root is added below only on request, and then parent must be non-null.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_vod_reservation_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so the lookups behave the same either way.
    return bind(root);
  }

  @NonNull
  public static NbVodReservationItemLayoutBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so it always holds the id that was last searched.
    int id;
    // Every null lookup breaks to the error path below. For example, if subscribe_rl is absent, id
    // still holds subscribe_rl, and subscribe_selected and subscribe_unselected are never looked
    // up.
    missingId: {
      id = ResourceIds.ViewIds.avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.main_title;
      TextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // space1 has its own id separate from space, so both must exist in the layout.
      id = ResourceIds.ViewIds.space1;
      View space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.subscribe_desc;
      TextView subscribeDesc = ViewBindings.findChildViewById(rootView, id);
      if (subscribeDesc == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.subscribe_rl;
      RelativeLayout subscribeRl = ViewBindings.findChildViewById(rootView, id);
      if (subscribeRl == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.subscribe_selected;
      LinearLayout subscribeSelected = ViewBindings.findChildViewById(rootView, id);
      if (subscribeSelected == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.subscribe_unselected;
      LinearLayout subscribeUnselected = ViewBindings.findChildViewById(rootView, id);
      if (subscribeUnselected == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views. The root must be a LinearLayout or the
      // cast throws.
      return new NbVodReservationItemLayoutBinding((LinearLayout) rootView, avatar, mainTitle, space,
          space1, subTitle, subscribeDesc, subscribeRl, subscribeSelected, subscribeUnselected);
    }
    // Turns the stored id into its resource name so the exception message names the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
