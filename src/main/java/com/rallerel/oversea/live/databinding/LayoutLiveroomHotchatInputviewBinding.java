/*
 * Gives typed access to the input view layout. Its root is a LiveBarrageInputLayout holding an
 * image, an EditText and a FrameLayout. inflate builds the tree and calls bind. bind requires
 * comment_send_icon_unuse, edit_liveroom_input_hotchat and right, in that order, and then takes
 * rlInput from the root, so rootView and rlInput are the same object. A missing child ends with a
 * NullPointerException naming it. A root of another type ends with a ClassCastException.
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

import s8.AppResources;

public final class LayoutLiveroomHotchatInputviewBinding implements ViewBinding {
  @NonNull
  private final LiveBarrageInputLayout rootView;

  @NonNull
  public final MgFrescoImageView commentSendIconUnuse;

  @NonNull
  public final EditText editLiveroomInputHotchat;

  @NonNull
  public final FrameLayout right;

  /**
   * Same object as rootView. It is obtained by casting, since findChildViewById only searches
   * beneath the root.
   */
  @NonNull
  public final LiveBarrageInputLayout rlInput;

  private LayoutLiveroomHotchatInputviewBinding(@NonNull LiveBarrageInputLayout rootView,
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
  public static LayoutLiveroomHotchatInputviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveroomHotchatInputviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached, so the root view is returned. It is added to parent below
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.layout_liveroom_hotchat_inputview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveroomHotchatInputviewBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups share one error path through id. For example, if the icon and the EditText
    // are found but right is not, id stays AppResources.id.right, and the exception names that
    // resource.
    missingId: {
      id = AppResources.id.comment_send_icon_unuse;
      MgFrescoImageView commentSendIconUnuse = ViewBindings.findChildViewById(rootView, id);
      if (commentSendIconUnuse == null) {
        break missingId;
      }

      id = AppResources.id.edit_liveroom_input_hotchat;
      EditText editLiveroomInputHotchat = ViewBindings.findChildViewById(rootView, id);
      if (editLiveroomInputHotchat == null) {
        break missingId;
      }

      id = AppResources.id.right;
      FrameLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      // The cast runs only after every child lookup has passed. A root of the wrong type is
      // therefore reported only once all required children exist.
      LiveBarrageInputLayout rlInput = (LiveBarrageInputLayout) rootView;

      return new LayoutLiveroomHotchatInputviewBinding((LiveBarrageInputLayout) rootView,
          commentSendIconUnuse, editLiveroomInputHotchat, right, rlInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
