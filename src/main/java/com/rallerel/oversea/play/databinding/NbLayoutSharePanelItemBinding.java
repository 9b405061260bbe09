/*
 * Inflates the share panel item layout and binds its ConstraintLayout root to two required
 * children, the ImageView icon and a SkinnableTextView text. Creation goes from inflate into bind,
 * which finds both children beneath the root by id. bind calls the private constructor only when
 * neither lookup is null. Otherwise it throws a NullPointerException whose message carries the
 * missing view's resource name.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.nightmode.view.SkinnableTextView;

import app.res.ResourceIds;

public final class NbLayoutSharePanelItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final SkinnableTextView text;

  private NbLayoutSharePanelItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull SkinnableTextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbLayoutSharePanelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbLayoutSharePanelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater; with attachToParent true the view is added below, which
    // needs a non-null parent.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_layout_share_panel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbLayoutSharePanelItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The view with this id must be a SkinnableTextView. findChildViewById returns it through a
      // generic type, so a view of another type fails with ClassCastException at this assignment.
      id = ResourceIds.ViewIds.text;
      SkinnableTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root.
      return new NbLayoutSharePanelItemBinding((ConstraintLayout) rootView, icon, text);
    }
    // Only reached after a break, so id is the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
