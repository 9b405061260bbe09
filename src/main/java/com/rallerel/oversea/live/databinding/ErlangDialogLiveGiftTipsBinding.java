/*
 * Binds the live gift tips dialog layout, rooted at a ConstraintLayout, to its close Button and
 * three TextViews: title, content and the tv_know text. Both inflate overloads end in bind, which
 * finds the four children in the order bt_close, tv_content, tv_know, tv_title. bind builds an
 * instance only when all four are present. The first missing one stops the search and is named, by
 * its resource name, in a NullPointerException.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.AppResources;

public final class ErlangDialogLiveGiftTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as Button, so the view with id bt_close must be a Button or a subclass, or the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final Button btClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvKnow;

  @NonNull
  public final TextView tvTitle;

  private ErlangDialogLiveGiftTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btClose, @NonNull TextView tvContent, @NonNull TextView tvKnow,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btClose = btClose;
    this.tvContent = tvContent;
    this.tvKnow = tvKnow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErlangDialogLiveGiftTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params built from its XML, and the caller sets them
    // when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErlangDialogLiveGiftTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.LayoutIds.erlang_dialog_live_gift_tips, parent, false);
    // This needs a non-null parent when true. The view is added after inflation so bind receives
    // the root, not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErlangDialogLiveGiftTipsBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so the error below can name the missing one.
    int id;
    missingId: {
      id = AppResources.ViewIds.bt_close;
      Button btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      // If bt_close was found but tv_content is missing, id now holds tv_content, and that is the
      // name the exception reports.
      id = AppResources.ViewIds.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_know;
      TextView tvKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvKnow == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is reached only after all four lookups passed, and the root must be a
      // ConstraintLayout for the cast to succeed.
      return new ErlangDialogLiveGiftTipsBinding((ConstraintLayout) rootView, btClose, tvContent,
          tvKnow, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
