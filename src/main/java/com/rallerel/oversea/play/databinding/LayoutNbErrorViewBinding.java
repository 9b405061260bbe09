/*
 * Binds the player error view: a ConstraintLayout root with an ad RelativeLayout, content and
 * counter ConstraintLayouts, and five TextViews for code, counter, tips, feedback and a pip error.
 * The inflate overloads produce the tree and call bind. bind runs eight descendant lookups in
 * declaration order and throws on the first one that is absent. rootErrorLayout is not searched:
 * it is the root view itself, so it, the private rootView and getRoot() are one object.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class LayoutNbErrorViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout adLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout counterLayout;

  @NonNull
  public final TextView errorCode;

  @NonNull
  public final TextView errorCounter;

  @NonNull
  public final TextView errorTips;

  @NonNull
  public final TextView feedBack;

  @NonNull
  public final ConstraintLayout rootErrorLayout;

  @NonNull
  public final TextView tvPipErr;

  private LayoutNbErrorViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout adLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout counterLayout, @NonNull TextView errorCode,
      @NonNull TextView errorCounter, @NonNull TextView errorTips, @NonNull TextView feedBack,
      @NonNull ConstraintLayout rootErrorLayout, @NonNull TextView tvPipErr) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.contentLayout = contentLayout;
    this.counterLayout = counterLayout;
    this.errorCode = errorCode;
    this.errorCounter = errorCounter;
    this.errorTips = errorTips;
    this.feedBack = feedBack;
    this.rootErrorLayout = rootErrorLayout;
    this.tvPipErr = tvPipErr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNbErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates without a parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNbErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false returns the layout root rather than the parent, which bind depends on. The
    // parent, if given, only supplies layout params.
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_nb_error_view, parent, false);
    // attachToParent true requires a non-null parent because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNbErrorViewBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Each lookup assigns id first, so the throw below always reports the view whose lookup just
      // returned null.
      id = ResourceIds.ViewIds.ad_layout;
      RelativeLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.counter_layout;
      ConstraintLayout counterLayout = ViewBindings.findChildViewById(rootView, id);
      if (counterLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.error_code;
      TextView errorCode = ViewBindings.findChildViewById(rootView, id);
      if (errorCode == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.error_counter;
      TextView errorCounter = ViewBindings.findChildViewById(rootView, id);
      if (errorCounter == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.error_tips;
      TextView errorTips = ViewBindings.findChildViewById(rootView, id);
      if (errorTips == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.feed_back;
      TextView feedBack = ViewBindings.findChildViewById(rootView, id);
      if (feedBack == null) {
        break missingId;
      }

      // This is a cast, not a search, so there is no null check and id keeps feed_back's id. A
      // root that is not a ConstraintLayout throws ClassCastException here, after the seven
      // earlier lookups have succeeded.
      ConstraintLayout rootErrorLayout = (ConstraintLayout) rootView;

      // Example: if all seven views above are present but tv_pip_err is missing, id holds
      // tv_pip_err's id when the break fires.
      id = ResourceIds.ViewIds.tv_pip_err;
      TextView tvPipErr = ViewBindings.findChildViewById(rootView, id);
      if (tvPipErr == null) {
        break missingId;
      }

      // rootView is in effect passed twice: once as the root and, through the cast above, again as
      // rootErrorLayout.
      return new LayoutNbErrorViewBinding((ConstraintLayout) rootView, adLayout, contentLayout,
          counterLayout, errorCode, errorCounter, errorTips, feedBack, rootErrorLayout, tvPipErr);
    }
    // Runs only after a break. getResourceName converts the failing id into its package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
