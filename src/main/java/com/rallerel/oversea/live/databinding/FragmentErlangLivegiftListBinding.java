/*
 * Inflates the fragment_erlang_livegift_list layout and binds its two required children, a
 * LinearLayout named cursor and a ViewPager, under a RelativeLayout root. inflate hands the new
 * tree to bind, which checks cursor first and then viewpager, so when both are absent the error
 * names cursor.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import resources.AppResources;

public final class FragmentErlangLivegiftListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout cursor;

  @NonNull
  public final ViewPager viewpager;

  private FragmentErlangLivegiftListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout cursor, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.cursor = cursor;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentErlangLivegiftListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentErlangLivegiftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root is returned. It is added to parent only
    // when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(AppResources.LayoutIds.fragment_erlang_livegift_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentErlangLivegiftListBinding bind(@NonNull View rootView) {
    int id;
    // A null from either lookup breaks here with id set to that view's id.
    missingId: {
      id = AppResources.ViewIds.cursor;
      LinearLayout cursor = ViewBindings.findChildViewById(rootView, id);
      if (cursor == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. Another root type throws ClassCastException instead of
      // the missing-id error.
      return new FragmentErlangLivegiftListBinding((RelativeLayout) rootView, cursor, viewpager);
    }
    // Builds the exception text from the id's resource name. For example, it names viewpager when
    // cursor was found but viewpager was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
