/*
 * Binds the item_sd_clips_section layout: a LinearLayout root with one tvSection TextView inside
 * it. Both inflate methods end in bind, which finds tvSection among the root's descendants. If it
 * is absent, bind throws a NullPointerException with its resource name.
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

public final class ItemSdClipsSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSection;

  private ItemSdClipsSectionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSection) {
    this.rootView = rootView;
    this.tvSection = tvSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSdClipsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without container layout params, so the caller must attach getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSdClipsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the layout's own LinearLayout. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(ResourceIds.Layout2.item_sd_clips_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSdClipsSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tvSection is the only lookup, so it is the only ID the error path below can report.
      id = ResourceIds.Id.tvSection;
      TextView tvSection = ViewBindings.findChildViewById(rootView, id);
      if (tvSection == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout or a subclass of it,
      // otherwise ClassCastException is thrown.
      return new ItemSdClipsSectionBinding((LinearLayout) rootView, tvSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
