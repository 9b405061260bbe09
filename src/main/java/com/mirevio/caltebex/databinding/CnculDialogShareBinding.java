/*
 * Binds the share dialog layout. inflate creates the LinearLayout tree, and bind looks up the copy
 * icon, the copy-link row, its text and the title by id, exposing them as final fields. The first
 * missing view aborts binding with a NullPointerException naming its resource id.
 */
package com.mirevio.caltebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltebex.support.ResourceIds;

public final class CnculDialogShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCopyIcon;

  @NonNull
  public final LinearLayout llCopyLink;

  @NonNull
  public final TextView tvCopyText;

  @NonNull
  public final TextView tvTitle;

  private CnculDialogShareBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCopyIcon,
      @NonNull LinearLayout llCopyLink, @NonNull TextView tvCopyText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCopyIcon = ivCopyIcon;
    this.llCopyLink = llCopyLink;
    this.tvCopyText = tvCopyText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CnculDialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CnculDialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root instead of parent, so bind always receives the
    // layout's own root.
    View root = inflater.inflate(ResourceIds.LayoutIds.cncul_dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CnculDialogShareBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when a check fails the break leaves id at that
    // view. For example, a missing tv_copy_text yields a message naming tv_copy_text, and tv_title
    // is never checked.
    missingId: {
      id = ResourceIds.ViewIds.iv_copy_icon;
      ImageView ivCopyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyIcon == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.ll_copy_link;
      LinearLayout llCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (llCopyLink == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_copy_text;
      TextView tvCopyText = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root, matching getRoot's return type.
      return new CnculDialogShareBinding((LinearLayout) rootView, ivCopyIcon, llCopyLink, tvCopyText,
          tvTitle);
    }
    // The resource name lookup runs only on failure, turning the numeric id into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
