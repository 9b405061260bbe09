/*
 * Binds the star item layout, a LinearLayout root holding a circular avatar image and a name text
 * view. Both inflate overloads inflate that layout and pass it to bind. bind finds the two
 * children by id and keeps them as final fields, or throws a NullPointerException naming whichever
 * id it could not find first.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.widget.GlideCircleImageView;

import s8.R;

public final class ErlangLiveStarItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GlideCircleImageView avatar;

  @NonNull
  public final TextView name;

  /**
   * Private, so every instance comes from bind with both the avatar and the name present.
   */
  private ErlangLiveStarItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull GlideCircleImageView avatar, @NonNull TextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErlangLiveStarItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached, without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErlangLiveStarItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so the parent is used here only for layout
    // parameters; attachToParent true requires it to be non-null.
    View root = inflater.inflate(R.layout.erlang_live_star_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErlangLiveStarItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The avatar is checked first and the name second. If the avatar is missing, the block exits
    // at once with id set to avatar, and the name is never searched.
    missingId: {
      id = R.id.avatar;
      GlideCircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type raises ClassCastException.
      return new ErlangLiveStarItemLayoutBinding((LinearLayout) rootView, avatar, name);
    }
    // Turns the int id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
