/*
 * Binds the player layer: inflate builds R.layout.layer_player and bind looks up three views under
 * the FrameLayout root, in this order: fl_root_player_layer, layout_vivid_img and
 * layout_vivid_root. No public field here is the root itself; each one is found below it, and the
 * root is reached only through getRoot. The first ID that cannot be found ends the lookups with a
 * NullPointerException naming it.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.nightmode.view.SkinnableImageView;

import res.R;

public final class LayerPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flRootPlayerLayer;

  @NonNull
  public final SkinnableImageView layoutVividImg;

  @NonNull
  public final FrameLayout layoutVividRoot;

  private LayerPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flRootPlayerLayer, @NonNull SkinnableImageView layoutVividImg,
      @NonNull FrameLayout layoutVividRoot) {
    this.rootView = rootView;
    this.flRootPlayerLayer = flRootPlayerLayer;
    this.layoutVividImg = layoutVividImg;
    this.layoutVividRoot = layoutVividRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching yields LayoutParams that suit parent, and bind
    // always gets the layout root.
    View root = inflater.inflate(R.layout.layer_player, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerPlayerBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its ID.
    int id;
    // Each break leaves id set to the lookup that failed. If both layout_vivid_img and
    // layout_vivid_root are absent, only layout_vivid_img is reported.
    missingId: {
      id = R.id.fl_root_player_layer;
      FrameLayout flRootPlayerLayer = ViewBindings.findChildViewById(rootView, id);
      if (flRootPlayerLayer == null) {
        break missingId;
      }

      id = R.id.layout_vivid_img;
      SkinnableImageView layoutVividImg = ViewBindings.findChildViewById(rootView, id);
      if (layoutVividImg == null) {
        break missingId;
      }

      id = R.id.layout_vivid_root;
      FrameLayout layoutVividRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutVividRoot == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a missing child is reported
      // before a wrong root type.
      return new LayerPlayerBinding((FrameLayout) rootView, flRootPlayerLayer, layoutVividImg,
          layoutVividRoot);
    }
    // For example, a missing fl_root_player_layer gives a message ending in
    // ":id/fl_root_player_layer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
