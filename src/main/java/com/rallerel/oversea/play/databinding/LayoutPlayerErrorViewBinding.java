/*
 * Binds the player error view layout and exposes an error counter container, the error layout, a
 * button and text views for the error code, counter and tips. inflate builds the tree from the
 * layout resource and passes it to bind. bind resolves the children by id and throws on the first
 * missing one. Two fields, rootView and rlErrorLayout, refer to the same RelativeLayout object.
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

import app.res.ResourceIds;

public final class LayoutPlayerErrorViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llErrorCounterLayout;

  /**
   * Same object as rootView, because bind assigns it from the root instead of from a child lookup.
   */
  @NonNull
  public final RelativeLayout rlErrorLayout;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvErrorCode;

  @NonNull
  public final TextView tvErrorCounter;

  @NonNull
  public final TextView tvErrorTips;

  private LayoutPlayerErrorViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llErrorCounterLayout, @NonNull RelativeLayout rlErrorLayout,
      @NonNull TextView tvButton, @NonNull TextView tvErrorCode, @NonNull TextView tvErrorCounter,
      @NonNull TextView tvErrorTips) {
    this.rootView = rootView;
    this.llErrorCounterLayout = llErrorCounterLayout;
    this.rlErrorLayout = rlErrorLayout;
    this.tvButton = tvButton;
    this.tvErrorCode = tvErrorCode;
    this.tvErrorCounter = tvErrorCounter;
    this.tvErrorTips = tvErrorTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens below when attachToParent is
    // true, and that path needs a non-null parent.
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_player_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerErrorViewBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still in "id".
    int id;
    // The lookups run in field order and each sets id first, so the exception names the first
    // missing view. For instance, with tvErrorCode absent, id holds tvErrorCode's id when the
    // break fires.
    missingId: {
      id = ResourceIds.ViewIds.llErrorCounterLayout;
      LinearLayout llErrorCounterLayout = ViewBindings.findChildViewById(rootView, id);
      if (llErrorCounterLayout == null) {
        break missingId;
      }

      // There is no lookup or null check here because the root serves as both the binding root and
      // the error layout. This cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlErrorLayout = (RelativeLayout) rootView;

      id = ResourceIds.ViewIds.tvButton;
      TextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvErrorCode;
      TextView tvErrorCode = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorCode == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvErrorCounter;
      TextView tvErrorCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorCounter == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvErrorTips;
      TextView tvErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTips == null) {
        break missingId;
      }

      return new LayoutPlayerErrorViewBinding((RelativeLayout) rootView, llErrorCounterLayout,
          rlErrorLayout, tvButton, tvErrorCode, tvErrorCounter, tvErrorTips);
    }
    // Reached only by a break; the id is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
