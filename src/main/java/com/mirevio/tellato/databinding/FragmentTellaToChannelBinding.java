/*
 * Binds the fragment_short_drama_channel layout, exposing its ViewPager2 and TabLayout. Both
 * inflate overloads route through bind, which requires both children and throws with the missing
 * one's resource name if either is absent. On success it wraps the root, cast to FrameLayout,
 * together with the two views.
 */
package com.mirevio.tellato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import config5.ResourceIds;

public final class FragmentTellaToChannelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager2 channelPager;

  @NonNull
  public final TabLayout channelTab;

  /**
   * Only bind calls this, after both lookups succeed.
   */
  private FragmentTellaToChannelBinding(@NonNull FrameLayout rootView,
      @NonNull ViewPager2 channelPager, @NonNull TabLayout channelTab) {
    this.rootView = rootView;
    this.channelPager = channelPager;
    this.channelTab = channelTab;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTellaToChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTellaToChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done manually below so that inflate returns the new view, which bind then
    // treats as the root.
    View root = inflater.inflate(ResourceIds.Layout2.fragment_short_drama_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTellaToChannelBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds the lookup that failed.
    int id;
    // channelPager is looked up before channelTab; with both absent, only channelPager is named.
    missingId: {
      id = ResourceIds.Id.channelPager;
      ViewPager2 channelPager = ViewBindings.findChildViewById(rootView, id);
      if (channelPager == null) {
        break missingId;
      }

      id = ResourceIds.Id.channelTab;
      // A view with this id that is not a TabLayout throws ClassCastException here.
      TabLayout channelTab = ViewBindings.findChildViewById(rootView, id);
      if (channelTab == null) {
        break missingId;
      }

      return new FragmentTellaToChannelBinding((FrameLayout) rootView, channelPager, channelTab);
    }
    // Converts the id left by the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
