/*
 * Binds the landscape bottom bar of the live room, which has the same view set as the input dialog
 * binding: send icon, text field, right frame, and a LiveBarrageInputLayout root that is also
 * exposed as rlInput. inflate creates the tree from layout_liveroom_land_bottom and passes it to
 * bind. bind checks the three children in a fixed order and stops at the first one that is absent.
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

public final class LayoutLiveroomLandBottomBinding implements ViewBinding {
  @NonNull
  private final LiveBarrageInputLayout rootView;

  @NonNull
  public final MgFrescoImageView commentSendIconUnuse;

  @NonNull
  public final EditText editLiveroomInputHotchat;

  @NonNull
  public final FrameLayout right;

  /**
   * Aliases the root. bind casts rootView into this field instead of searching for it.
   */
  @NonNull
  public final LiveBarrageInputLayout rlInput;

  private LayoutLiveroomLandBottomBinding(@NonNull LiveBarrageInputLayout rootView,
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
  public static LayoutLiveroomLandBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveroomLandBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the parent's layout params. The
    // explicit addView then attaches only when asked, and needs a non-null parent in that case.
    View root = inflater.inflate(AppResources.LayoutIds.layout_liveroom_land_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveroomLandBottomBinding bind(@NonNull View rootView) {
    // The last id written here is the one reported if a lookup fails. For example, if the icon and
    // text field exist but the frame does not, the message names right.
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

      // Fails with ClassCastException, not the missing-view error, if the root is not a
      // LiveBarrageInputLayout.
      LiveBarrageInputLayout rlInput = (LiveBarrageInputLayout) rootView;

      return new LayoutLiveroomLandBottomBinding((LiveBarrageInputLayout) rootView,
          commentSendIconUnuse, editLiveroomInputHotchat, right, rlInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
