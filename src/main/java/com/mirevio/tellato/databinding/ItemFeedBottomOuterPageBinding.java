/*
 * Binds the single seekBar view that the item_feed_bottom_outer_page layout inflates into a
 * caller's container. inflate attaches the layout to that container and binds against the
 * container, so the container serves as the binding's root.
 */
package com.mirevio.tellato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevio.tellato.widget.seekbar.SdSeekBar;

import config5.ResourceIds;

public final class ItemFeedBottomOuterPageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SdSeekBar seekBar;

  private ItemFeedBottomOuterPageBinding(@NonNull View rootView, @NonNull SdSeekBar seekBar) {
    this.rootView = rootView;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedBottomOuterPageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent becomes the root and receives the inflated views, so a null parent is rejected at
    // once with a NullPointerException naming it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(ResourceIds.Layout2.item_feed_bottom_outer_page, parent);
    // The two-argument inflate attaches to parent, so seekBar is searched among the parent's
    // descendants.
    return bind(parent);
  }

  @NonNull
  public static ItemFeedBottomOuterPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // seekBar is the only lookup, so it is the only ID the error path below can report.
      id = ResourceIds.Id.seekBar;
      SdSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      return new ItemFeedBottomOuterPageBinding(rootView, seekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
