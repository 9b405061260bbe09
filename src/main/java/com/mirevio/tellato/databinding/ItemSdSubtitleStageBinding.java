/*
 * Binds the item_sd_subtitle_stage layout: a LinearLayout root holding a dot view, left and right
 * line views and a TextView. Both inflate overloads end in bind, which looks up every required
 * child by id and either builds the binding or throws, naming the first child it could not find.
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

public final class ItemSdSubtitleStageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View stageDot;

  @NonNull
  public final View stageLineLeft;

  @NonNull
  public final View stageLineRight;

  @NonNull
  public final TextView tvSubtitleStage;

  private ItemSdSubtitleStageBinding(@NonNull LinearLayout rootView, @NonNull View stageDot,
      @NonNull View stageLineLeft, @NonNull View stageLineRight,
      @NonNull TextView tvSubtitleStage) {
    this.rootView = rootView;
    this.stageDot = stageDot;
    this.stageLineLeft = stageLineLeft;
    this.stageLineRight = stageLineRight;
    this.tvSubtitleStage = tvSubtitleStage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSdSubtitleStageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSdSubtitleStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the inflated row, not parent, yet parent still
    // gives it layout params; a null parent with attachToParent true would fail at addView.
    View root = inflater.inflate(ResourceIds.Layout2.item_sd_subtitle_stage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSdSubtitleStageBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the id of the first missing one is reported.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id just tried, so
    // the code after it can name that child; reaching the return means all four were found.
    missingId: {
      id = ResourceIds.Id.stageDot;
      View stageDot = ViewBindings.findChildViewById(rootView, id);
      if (stageDot == null) {
        break missingId;
      }

      id = ResourceIds.Id.stageLineLeft;
      View stageLineLeft = ViewBindings.findChildViewById(rootView, id);
      if (stageLineLeft == null) {
        break missingId;
      }

      id = ResourceIds.Id.stageLineRight;
      View stageLineRight = ViewBindings.findChildViewById(rootView, id);
      if (stageLineRight == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvSubtitleStage;
      TextView tvSubtitleStage = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleStage == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new ItemSdSubtitleStageBinding((LinearLayout) rootView, stageDot, stageLineLeft,
          stageLineRight, tvSubtitleStage);
    }
    // getResourceName turns the int id into its full package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
