/*
 * Binds the layer_audio layout, a ConstraintLayout root with one FrameLayout child, audio_layer.
 * inflate creates the tree and calls bind. bind finds the child and returns the binding, or throws
 * an exception naming audio_layer when the child is absent.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

public final class LayerAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child of the root found by id, unlike bindings whose field is the root itself.
   */
  @NonNull
  public final FrameLayout audioLayer;

  private LayerAudioBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout audioLayer) {
    this.rootView = rootView;
    this.audioLayer = audioLayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with parent for its layout params and attached by hand only when asked;
    // a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layer_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerAudioBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the lookup that failed.
    int id;
    missingId: {
      id = R.id.audio_layer;
      FrameLayout audioLayer = ViewBindings.findChildViewById(rootView, id);
      if (audioLayer == null) {
        break missingId;
      }

      return new LayerAudioBinding((ConstraintLayout) rootView, audioLayer);
    }
    // This line is reached only through the break, so id still holds R.id.audio_layer, the one
    // lookup this method makes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
