/*
 * Wraps the nb_fragment_download_list_sub layout, whose root is a SkinnableFrameLayout holding one
 * required RecyclerView. inflate creates the tree and hands it to bind. bind finds the
 * RecyclerView, throws a NullPointerException naming its id if it is absent, and then casts the
 * root.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;

import app.res.ResourceIds;

public final class NbFragmentDownloadListSubBinding implements ViewBinding {
  @NonNull
  private final SkinnableFrameLayout rootView;

  @NonNull
  public final RecyclerView nbContentRv;

  private NbFragmentDownloadListSubBinding(@NonNull SkinnableFrameLayout rootView,
      @NonNull RecyclerView nbContentRv) {
    this.rootView = rootView;
    this.nbContentRv = nbContentRv;
  }

  @Override
  @NonNull
  public SkinnableFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbFragmentDownloadListSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbFragmentDownloadListSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater so the returned view is the layout root, attaching to
    // parent by hand only when asked.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_fragment_download_list_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbFragmentDownloadListSubBinding bind(@NonNull View rootView) {
    // With a single required child, no labeled block is needed; the one check throws directly.
    int id = ResourceIds.ViewIds.nb_content_rv;
    RecyclerView nbContentRv = ViewBindings.findChildViewById(rootView, id);
    if (nbContentRv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the given root is not a SkinnableFrameLayout, even when the
    // RecyclerView was found.
    return new NbFragmentDownloadListSubBinding((SkinnableFrameLayout) rootView, nbContentRv);
  }
}
