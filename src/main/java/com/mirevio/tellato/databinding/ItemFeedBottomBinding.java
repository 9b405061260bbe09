/*
 * Binds the three views that the item_feed_bottom layout inflates straight into a container the
 * caller supplies. That container, not a view created here, becomes the binding's root. bind then
 * finds bottomScrim, seekBar and seekExtender among the container's descendants and fails on the
 * first one it cannot find.
 */
package com.mirevio.tellato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevio.tellato.widget.seekbar.SdSeekBar;
import com.mirevio.tellato.widget.seekbar.SdSeekBarTouchExtender;

import config5.ResourceIds;

public final class ItemFeedBottomBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View bottomScrim;

  @NonNull
  public final SdSeekBar seekBar;

  @NonNull
  public final SdSeekBarTouchExtender seekExtender;

  private ItemFeedBottomBinding(@NonNull View rootView, @NonNull View bottomScrim,
      @NonNull SdSeekBar seekBar, @NonNull SdSeekBarTouchExtender seekExtender) {
    this.rootView = rootView;
    this.bottomScrim = bottomScrim;
    this.seekBar = seekBar;
    this.seekExtender = seekExtender;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedBottomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout is attached into it and the parent becomes the root.
    // A null parent is rejected up front with a NullPointerException naming the parameter.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(ResourceIds.Layout2.item_feed_bottom, parent);
    // The two-argument inflate attaches to parent and returns parent, so binding parent means
    // getRoot() returns the caller's container.
    return bind(parent);
  }

  @NonNull
  public static ItemFeedBottomBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id still holds the first ID whose view was not found, and that ID is named in
    // the exception below.
    missingId: {
      id = ResourceIds.Id.bottomScrim;
      View bottomScrim = ViewBindings.findChildViewById(rootView, id);
      if (bottomScrim == null) {
        break missingId;
      }

      id = ResourceIds.Id.seekBar;
      SdSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = ResourceIds.Id.seekExtender;
      SdSeekBarTouchExtender seekExtender = ViewBindings.findChildViewById(rootView, id);
      if (seekExtender == null) {
        break missingId;
      }

      return new ItemFeedBottomBinding(rootView, bottomScrim, seekBar, seekExtender);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
