/*
 * Wraps one inflated derive-clip list layout and gives typed, non-null references to its root
 * ConstraintLayout and nine child views, including a tab view, a nested recycler view and several
 * plain views. inflate inflates the layout resource and passes the result to bind, and bind can
 * also be called on a view inflated elsewhere. bind checks the children in a fixed order and
 * builds the object only when all nine are found. Otherwise it throws an exception that names the
 * first missing id.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.oversea.play.velvivex.module.widget.NBDeriveClipTabView;
import com.rallerel.oversea.play.velvivex.module.widget.NBPlayerNestRecyclerView;

import app.res.ResourceIds;

public final class NbFragmentDeriveClipListBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout, so a root of another type fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NBDeriveClipTabView clipTabView;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final MgFrescoImageView ivIcon;

  @NonNull
  public final View line;

  @NonNull
  public final FrameLayout loading;

  @NonNull
  public final ImageView nbCloseIv;

  /**
   * The lookup result is cast generically, so a view with the nb_content_rv id that is not an
   * NBPlayerNestRecyclerView fails with ClassCastException in bind.
   */
  @NonNull
  public final NBPlayerNestRecyclerView nbContentRv;

  @NonNull
  public final View nbContentRvShadow;

  @NonNull
  public final TextView tvDesc;

  /**
   * Private, so instances come only from bind, after all nine lookups have returned non-null
   * views.
   */
  private NbFragmentDeriveClipListBinding(@NonNull ConstraintLayout rootView,
      @NonNull NBDeriveClipTabView clipTabView, @NonNull RelativeLayout emptyLayout,
      @NonNull MgFrescoImageView ivIcon, @NonNull View line, @NonNull FrameLayout loading,
      @NonNull ImageView nbCloseIv, @NonNull NBPlayerNestRecyclerView nbContentRv,
      @NonNull View nbContentRvShadow, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.clipTabView = clipTabView;
    this.emptyLayout = emptyLayout;
    this.ivIcon = ivIcon;
    this.line = line;
    this.loading = loading;
    this.nbCloseIv = nbCloseIv;
    this.nbContentRv = nbContentRv;
    this.nbContentRvShadow = nbContentRvShadow;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root stays detached and gets no parent layout params.
   */
  @NonNull
  public static NbFragmentDeriveClipListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always receives false, so parent only supplies layout params and addView does the
   * attaching. A true attachToParent with a null parent throws NullPointerException.
   */
  @NonNull
  public static NbFragmentDeriveClipListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_fragment_derive_clip_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbFragmentDeriveClipListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in the order clip_tab_view, empty_layout, ivIcon, line, loading, nb_close_iv,
    // nb_content_rv, nb_content_rv_shadow, tvDesc. If loading returns null, the break leaves id
    // equal to loading, so loading is reported and the four lookups after it never run. Only one
    // missing view is named per failure, even when several are absent.
    missingId: {
      id = ResourceIds.ViewIds.clip_tab_view;
      NBDeriveClipTabView clipTabView = ViewBindings.findChildViewById(rootView, id);
      if (clipTabView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.empty_layout;
      RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.ivIcon;
      MgFrescoImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.loading;
      FrameLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.nb_close_iv;
      ImageView nbCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (nbCloseIv == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.nb_content_rv;
      NBPlayerNestRecyclerView nbContentRv = ViewBindings.findChildViewById(rootView, id);
      if (nbContentRv == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.nb_content_rv_shadow;
      View nbContentRvShadow = ViewBindings.findChildViewById(rootView, id);
      if (nbContentRvShadow == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new NbFragmentDeriveClipListBinding((ConstraintLayout) rootView, clipTabView,
          emptyLayout, ivIcon, line, loading, nbCloseIv, nbContentRv, nbContentRvShadow, tvDesc);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
