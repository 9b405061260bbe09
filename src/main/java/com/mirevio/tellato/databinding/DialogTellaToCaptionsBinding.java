/*
 * Binds the dialog_short_drama_captions layout: two SeekBars, a ScrollView and a LinearLayout
 * found by id under a FrameLayout root. The inflate overloads feed their freshly inflated view
 * into bind, which fails fast with a NullPointerException naming the first required child it
 * cannot find. Otherwise it returns an immutable holder whose fields stay tied to that one
 * inflated tree.
 */
package com.mirevio.tellato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import config5.ResourceIds;

public final class DialogTellaToCaptionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout langContainer;

  @NonNull
  public final ScrollView langListScroll;

  @NonNull
  public final SeekBar seekOpacity;

  @NonNull
  public final SeekBar seekSize;

  /**
   * Called only from bind after all four lookups succeed, so no argument here is null.
   */
  private DialogTellaToCaptionsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout langContainer, @NonNull ScrollView langListScroll,
      @NonNull SeekBar seekOpacity, @NonNull SeekBar seekSize) {
    this.rootView = rootView;
    this.langContainer = langContainer;
    this.langListScroll = langListScroll;
    this.seekOpacity = seekOpacity;
    this.seekSize = seekSize;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTellaToCaptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTellaToCaptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The new view, not the parent, comes back because attachment is done separately below, which
    // keeps bind's cast to FrameLayout working on the right object.
    View root = inflater.inflate(ResourceIds.Layout2.dialog_short_drama_captions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTellaToCaptionsBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds the lookup that failed.
    int id;
    // Checks run langContainer, langListScroll, seekOpacity, then seekSize; if only seekSize is
    // missing, three lookups succeed before the break.
    missingId: {
      id = ResourceIds.Id.langContainer;
      LinearLayout langContainer = ViewBindings.findChildViewById(rootView, id);
      if (langContainer == null) {
        break missingId;
      }

      id = ResourceIds.Id.langListScroll;
      ScrollView langListScroll = ViewBindings.findChildViewById(rootView, id);
      if (langListScroll == null) {
        break missingId;
      }

      id = ResourceIds.Id.seekOpacity;
      SeekBar seekOpacity = ViewBindings.findChildViewById(rootView, id);
      if (seekOpacity == null) {
        break missingId;
      }

      id = ResourceIds.Id.seekSize;
      SeekBar seekSize = ViewBindings.findChildViewById(rootView, id);
      if (seekSize == null) {
        break missingId;
      }

      // The cast is the last step, so a root that is not a FrameLayout throws ClassCastException
      // only after every child has been found.
      return new DialogTellaToCaptionsBinding((FrameLayout) rootView, langContainer, langListScroll,
          seekOpacity, seekSize);
    }
    // The message names the resource of whichever lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
