/*
 * Binds the item_short_drama_caption_lang layout: a ConstraintLayout root holding a check
 * ImageView and a language TextView. inflate creates the layout and calls bind, which finds both
 * children by id and throws naming the first one that is absent.
 */
package com.mirevio.tellato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import config5.ResourceIds;

public final class ItemTellaToCaptionLangBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLangCheck;

  @NonNull
  public final TextView tvLang;

  private ItemTellaToCaptionLangBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLangCheck, @NonNull TextView tvLang) {
    this.rootView = rootView;
    this.ivLangCheck = ivLangCheck;
    this.tvLang = tvLang;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTellaToCaptionLangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTellaToCaptionLangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated view, not parent, comes back for bind; parent only
    // supplies layout params, and is attached by hand below when requested.
    View root = inflater.inflate(ResourceIds.Layout2.item_short_drama_caption_lang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTellaToCaptionLangBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the id of the first missing one is reported.
    int id;
    // If ivLangCheck is absent, tvLang is never searched; the block is left with id set to
    // ivLangCheck.
    missingId: {
      id = ResourceIds.Id.ivLangCheck;
      ImageView ivLangCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivLangCheck == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvLang;
      TextView tvLang = ViewBindings.findChildViewById(rootView, id);
      if (tvLang == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new ItemTellaToCaptionLangBinding((ConstraintLayout) rootView, ivLangCheck, tvLang);
    }
    // Builds the message from the resource name of the id held when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
