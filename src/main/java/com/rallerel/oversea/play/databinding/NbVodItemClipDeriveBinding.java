/*
 * Binds the clip derive item layout: a title text, an included header bound through its own
 * binding class, and a custom recycler view. bind checks the three ids in order: the title, then
 * the header, then the list. On the first absent view it throws, naming that resource; otherwise
 * it builds the binding around the root, which is cast to ConstraintLayout.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.play.velvivex.module.widget.NBPlayerInfoItemRecyclerView;

import app.res.ResourceIds;

public final class NbVodItemClipDeriveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView clipDeriveTitle;

  @NonNull
  public final NbVodTemplateCommonHeadLayoutBinding head;

  @NonNull
  public final NBPlayerInfoItemRecyclerView rvDerive;

  private NbVodItemClipDeriveBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView clipDeriveTitle, @NonNull NbVodTemplateCommonHeadLayoutBinding head,
      @NonNull NBPlayerInfoItemRecyclerView rvDerive) {
    this.rootView = rootView;
    this.clipDeriveTitle = clipDeriveTitle;
    this.head = head;
    this.rvDerive = rvDerive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbVodItemClipDeriveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbVodItemClipDeriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is attached by addView, and only if
    // attachToParent is true.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_vod_item_clip_derive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbVodItemClipDeriveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.ViewIds.clip_derive_title;
      TextView clipDeriveTitle = ViewBindings.findChildViewById(rootView, id);
      if (clipDeriveTitle == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      // Wraps the found header view. The outer binding keeps this nested binding, not the raw head
      // view.
      NbVodTemplateCommonHeadLayoutBinding binding_head = NbVodTemplateCommonHeadLayoutBinding.bind(head);

      id = ResourceIds.ViewIds.rv_derive;
      NBPlayerInfoItemRecyclerView rvDerive = ViewBindings.findChildViewById(rootView, id);
      if (rvDerive == null) {
        break missingId;
      }

      return new NbVodItemClipDeriveBinding((ConstraintLayout) rootView, clipDeriveTitle,
          binding_head, rvDerive);
    }
    // With the title present but the head id absent, id still equals head's id, so the message
    // names head.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
