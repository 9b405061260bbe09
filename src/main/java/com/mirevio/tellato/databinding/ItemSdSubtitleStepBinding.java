/*
 * Binds the item_sd_subtitle_step layout: a LinearLayout root with four TextViews for action,
 * badge, cost and output. inflate creates the row and passes it to bind, which resolves the four
 * children in a fixed order and either returns the binding or throws a NullPointerException naming
 * the first id it could not find.
 */
package com.mirevio.tellato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import config5.ResourceIds;

public final class ItemSdSubtitleStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSubtitleStepAction;

  @NonNull
  public final TextView tvSubtitleStepBadge;

  @NonNull
  public final TextView tvSubtitleStepCost;

  @NonNull
  public final TextView tvSubtitleStepOutput;

  private ItemSdSubtitleStepBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSubtitleStepAction, @NonNull TextView tvSubtitleStepBadge,
      @NonNull TextView tvSubtitleStepCost, @NonNull TextView tvSubtitleStepOutput) {
    this.rootView = rootView;
    this.tvSubtitleStepAction = tvSubtitleStepAction;
    this.tvSubtitleStepBadge = tvSubtitleStepBadge;
    this.tvSubtitleStepCost = tvSubtitleStepCost;
    this.tvSubtitleStepOutput = tvSubtitleStepOutput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSdSubtitleStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSdSubtitleStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the row parent-based layout params while
    // still returning the row itself; addView then attaches it only when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(ResourceIds.Layout2.item_sd_subtitle_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSdSubtitleStepBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the id of the first missing one is reported.
    int id;
    // Every failed lookup jumps past the return to the code below, with id left at the id that was
    // just tried.
    missingId: {
      id = ResourceIds.Id.tvSubtitleStepAction;
      // The lookup result is typed by the assignment, so a child with this id that is not a
      // TextView throws ClassCastException instead of yielding null.
      TextView tvSubtitleStepAction = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleStepAction == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvSubtitleStepBadge;
      TextView tvSubtitleStepBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleStepBadge == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvSubtitleStepCost;
      TextView tvSubtitleStepCost = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleStepCost == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvSubtitleStepOutput;
      TextView tvSubtitleStepOutput = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleStepOutput == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root cast fails if the layout's top view
      // is not a LinearLayout.
      return new ItemSdSubtitleStepBinding((LinearLayout) rootView, tvSubtitleStepAction,
          tvSubtitleStepBadge, tvSubtitleStepCost, tvSubtitleStepOutput);
    }
    // Converts the failing int id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
