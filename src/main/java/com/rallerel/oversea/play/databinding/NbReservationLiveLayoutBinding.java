/*
 * Gives typed access to the twenty-one child views of the reservation live layout, so callers
 * avoid repeated id lookups. inflate builds the tree from the layout resource, optionally adds it
 * to a parent, and hands it to bind. bind looks up each child by id in a fixed order and builds
 * the holder only when all of them are found. Otherwise it throws a NullPointerException naming
 * the first id that is missing. All fields are final and set once, so the holder refers to the
 * views present when bind ran.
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

import com.google.android.material.imageview.ShapeableImageView;

import app.res.ResourceIds;

public final class NbReservationLiveLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final View endSpace;

  /**
   * The has-num and no-num rows each come as select and unselect variants, and this class only
   * holds them; it sets no visibility or text, so which variant shows is up to the caller.
   */
  @NonNull
  public final LinearLayout hasNumSelect;

  @NonNull
  public final View hasNumSelectLine;

  @NonNull
  public final TextView hasNumSelectNumText;

  @NonNull
  public final TextView hasNumSelectText;

  @NonNull
  public final LinearLayout hasNumUnselect;

  @NonNull
  public final View hasNumUnselectLine;

  @NonNull
  public final TextView hasNumUnselectNumText;

  @NonNull
  public final TextView hasNumUnselectText;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final LinearLayout noNumSelect;

  @NonNull
  public final TextView noNumSelectText;

  @NonNull
  public final LinearLayout noNumUnselect;

  @NonNull
  public final ImageView noNumUnselectIcon;

  @NonNull
  public final TextView noNumUnselectText;

  @NonNull
  public final View space;

  @NonNull
  public final FrameLayout statusContainer;

  @NonNull
  public final TextView subTitle;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private NbReservationLiveLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView avatar, @NonNull FrameLayout container,
      @NonNull LinearLayout content, @NonNull View endSpace, @NonNull LinearLayout hasNumSelect,
      @NonNull View hasNumSelectLine, @NonNull TextView hasNumSelectNumText,
      @NonNull TextView hasNumSelectText, @NonNull LinearLayout hasNumUnselect,
      @NonNull View hasNumUnselectLine, @NonNull TextView hasNumUnselectNumText,
      @NonNull TextView hasNumUnselectText, @NonNull TextView mainTitle,
      @NonNull LinearLayout noNumSelect, @NonNull TextView noNumSelectText,
      @NonNull LinearLayout noNumUnselect, @NonNull ImageView noNumUnselectIcon,
      @NonNull TextView noNumUnselectText, @NonNull View space,
      @NonNull FrameLayout statusContainer, @NonNull TextView subTitle) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.container = container;
    this.content = content;
    this.endSpace = endSpace;
    this.hasNumSelect = hasNumSelect;
    this.hasNumSelectLine = hasNumSelectLine;
    this.hasNumSelectNumText = hasNumSelectNumText;
    this.hasNumSelectText = hasNumSelectText;
    this.hasNumUnselect = hasNumUnselect;
    this.hasNumUnselectLine = hasNumUnselectLine;
    this.hasNumUnselectNumText = hasNumUnselectNumText;
    this.hasNumUnselectText = hasNumUnselectText;
    this.mainTitle = mainTitle;
    this.noNumSelect = noNumSelect;
    this.noNumSelectText = noNumSelectText;
    this.noNumUnselect = noNumUnselect;
    this.noNumUnselectIcon = noNumUnselectIcon;
    this.noNumUnselectText = noNumUnselectText;
    this.space = space;
    this.statusContainer = statusContainer;
    this.subTitle = subTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbReservationLiveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbReservationLiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the inflater use parent for layout params, but it returns the
    // layout's own root instead of parent, which is the view bind needs.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_reservation_live_layout, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Either returns a holder with every field set or throws; it never returns a partly filled
   * holder.
   */
  @NonNull
  public static NbReservationLiveLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step stores its id before searching, so on a break the code below knows which view
    // failed. The order is the reported order: if both avatar and sub_title are absent, the
    // message names avatar.
    missingId: {
      id = ResourceIds.ViewIds.avatar;
      // findChildViewById searches below rootView and returns null when nothing carries the id.
      // The result is cast to the declared type, so a view of another class under that id fails
      // with a ClassCastException rather than a null.
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.end_space;
      View endSpace = ViewBindings.findChildViewById(rootView, id);
      if (endSpace == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.has_num_select;
      LinearLayout hasNumSelect = ViewBindings.findChildViewById(rootView, id);
      if (hasNumSelect == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.has_num_select_line;
      View hasNumSelectLine = ViewBindings.findChildViewById(rootView, id);
      if (hasNumSelectLine == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.has_num_select_num_text;
      TextView hasNumSelectNumText = ViewBindings.findChildViewById(rootView, id);
      if (hasNumSelectNumText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.has_num_select_text;
      TextView hasNumSelectText = ViewBindings.findChildViewById(rootView, id);
      if (hasNumSelectText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.has_num_unselect;
      LinearLayout hasNumUnselect = ViewBindings.findChildViewById(rootView, id);
      if (hasNumUnselect == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.has_num_unselect_line;
      View hasNumUnselectLine = ViewBindings.findChildViewById(rootView, id);
      if (hasNumUnselectLine == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.has_num_unselect_num_text;
      TextView hasNumUnselectNumText = ViewBindings.findChildViewById(rootView, id);
      if (hasNumUnselectNumText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.has_num_unselect_text;
      TextView hasNumUnselectText = ViewBindings.findChildViewById(rootView, id);
      if (hasNumUnselectText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.main_title;
      TextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.no_num_select;
      LinearLayout noNumSelect = ViewBindings.findChildViewById(rootView, id);
      if (noNumSelect == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.no_num_select_text;
      TextView noNumSelectText = ViewBindings.findChildViewById(rootView, id);
      if (noNumSelectText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.no_num_unselect;
      LinearLayout noNumUnselect = ViewBindings.findChildViewById(rootView, id);
      if (noNumUnselect == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.no_num_unselect_icon;
      ImageView noNumUnselectIcon = ViewBindings.findChildViewById(rootView, id);
      if (noNumUnselectIcon == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.no_num_unselect_text;
      TextView noNumUnselectText = ViewBindings.findChildViewById(rootView, id);
      if (noNumUnselectText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.status_container;
      FrameLayout statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; the cast runs only after all twenty-one lookups
      // succeed.
      return new NbReservationLiveLayoutBinding((LinearLayout) rootView, avatar, container, content,
          endSpace, hasNumSelect, hasNumSelectLine, hasNumSelectNumText, hasNumSelectText,
          hasNumUnselect, hasNumUnselectLine, hasNumUnselectNumText, hasNumUnselectText, mainTitle,
          noNumSelect, noNumSelectText, noNumUnselect, noNumUnselectIcon, noNumUnselectText, space,
          statusContainer, subTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so a caller never receives a holder with missing views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
