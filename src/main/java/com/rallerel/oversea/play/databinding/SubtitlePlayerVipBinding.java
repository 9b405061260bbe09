/*
 * Binds one inflated subtitle_player_vip layout: a LinearLayout root holding one TextView with the
 * id subtitle. inflate creates the tree and calls bind. bind verifies that the text view exists
 * and only then builds the binding, so a returned binding always holds both references.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds.LayoutIds;
import app.res.ResourceIds.ViewIds;

public final class SubtitlePlayerVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subtitle;

  private SubtitlePlayerVipBinding(@NonNull LinearLayout rootView, @NonNull TextView subtitle) {
    this.rootView = rootView;
    // Set once here; the public final field cannot be reassigned afterwards.
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubtitlePlayerVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubtitlePlayerVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return this layout's root. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(LayoutIds.subtitle_player_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubtitlePlayerVipBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here always means the subtitle view was not found.
    missingId: {
      id = ViewIds.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new SubtitlePlayerVipBinding((LinearLayout) rootView, subtitle);
    }
    // Resolves the id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
