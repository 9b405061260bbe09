/*
 * Holds typed references to the live-room input dialog's views: a send icon, a text field and a
 * right-hand frame. inflate builds the view tree and passes its root to bind. bind looks up each
 * child by id and either returns a binding holding all of them or throws, naming the first id it
 * could not find. The root must be a LiveBarrageInputLayout, and it is exposed twice: through
 * getRoot and as rlInput.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.oversea.live.scene.barrage.LiveBarrageInputLayout;

import resources.AppResources;

public final class LayoutLiveroomInputDialogBinding implements ViewBinding {
  @NonNull
  private final LiveBarrageInputLayout rootView;

  @NonNull
  public final MgFrescoImageView commentSendIconUnuse;

  @NonNull
  public final EditText editLiveroomInputHotchat;

  @NonNull
  public final FrameLayout right;

  /**
   * Not found by a child lookup: bind stores the root itself here, so this is the same object that
   * getRoot returns.
   */
  @NonNull
  public final LiveBarrageInputLayout rlInput;

  private LayoutLiveroomInputDialogBinding(@NonNull LiveBarrageInputLayout rootView,
      @NonNull MgFrescoImageView commentSendIconUnuse, @NonNull EditText editLiveroomInputHotchat,
      @NonNull FrameLayout right, @NonNull LiveBarrageInputLayout rlInput) {
    this.rootView = rootView;
    this.commentSendIconUnuse = commentSendIconUnuse;
    this.editLiveroomInputHotchat = editLiveroomInputHotchat;
    this.right = right;
    this.rlInput = rlInput;
  }

  @Override
  @NonNull
  public LiveBarrageInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveroomInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveroomInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the root gets layout params suited to that
    // parent. The root is then added by hand only when requested. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(AppResources.LayoutIds.layout_liveroom_input_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveroomInputDialogBinding bind(@NonNull View rootView) {
    // Always set to the id about to be looked up, so after a break the message names the view that
    // failed. For example, a missing text field leaves id at edit_liveroom_input_hotchat.
    int id;
    missingId: {
      id = AppResources.ViewIds.comment_send_icon_unuse;
      MgFrescoImageView commentSendIconUnuse = ViewBindings.findChildViewById(rootView, id);
      if (commentSendIconUnuse == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edit_liveroom_input_hotchat;
      EditText editLiveroomInputHotchat = ViewBindings.findChildViewById(rootView, id);
      if (editLiveroomInputHotchat == null) {
        break missingId;
      }

      id = AppResources.ViewIds.right;
      FrameLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is any other view type.
      LiveBarrageInputLayout rlInput = (LiveBarrageInputLayout) rootView;

      return new LayoutLiveroomInputDialogBinding((LiveBarrageInputLayout) rootView,
          commentSendIconUnuse, editLiveroomInputHotchat, right, rlInput);
    }
    // Reached only through a break. getResourceName turns the int id into a readable resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
