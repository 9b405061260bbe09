/*
 * Binds the video list layout, whose root is an NBVideoListView. inflate builds the tree and hands
 * its root to bind. bind looks up seven descendants by id in a fixed order and keeps them in final
 * fields. The root is exposed twice, through getRoot and through the public vlvList field, and
 * both refer to the same object. If any lookup fails, bind throws with that view's resource name
 * and no binding is constructed.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.NBNestedRecyclerView;
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.NBVideoListView;

import app.res.ResourceIds;

public final class LayoutPlayerVideoListBinding implements ViewBinding {
  @NonNull
  private final NBVideoListView rootView;

  @NonNull
  public final FrameLayout flAdContainerMiddle;

  @NonNull
  public final FrameLayout flAdContainerTop;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RelativeLayout rlMiddle;

  @NonNull
  public final NBNestedRecyclerView rvBottom;

  @NonNull
  public final NBNestedRecyclerView rvTop;

  @NonNull
  public final TextView tvTitle;

  /**
   * Refers to the same object as rootView. Because it is the layout root, bind gets it by casting
   * rather than by an id lookup.
   */
  @NonNull
  public final NBVideoListView vlvList;

  private LayoutPlayerVideoListBinding(@NonNull NBVideoListView rootView,
      @NonNull FrameLayout flAdContainerMiddle, @NonNull FrameLayout flAdContainerTop,
      @NonNull ImageView ivArrow, @NonNull RelativeLayout rlMiddle,
      @NonNull NBNestedRecyclerView rvBottom, @NonNull NBNestedRecyclerView rvTop,
      @NonNull TextView tvTitle, @NonNull NBVideoListView vlvList) {
    this.rootView = rootView;
    this.flAdContainerMiddle = flAdContainerMiddle;
    this.flAdContainerTop = flAdContainerTop;
    this.ivArrow = ivArrow;
    this.rlMiddle = rlMiddle;
    this.rvBottom = rvBottom;
    this.rvTop = rvTop;
    this.tvTitle = tvTitle;
    this.vlvList = vlvList;
  }

  @Override
  @NonNull
  public NBVideoListView getRoot() {
    // The return type is narrowed from View to NBVideoListView, so callers reach the custom root
    // without a cast.
    return rootView;
  }

  @NonNull
  public static LayoutPlayerVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns this layout's root rather than parent, so bind
    // sees the right tree. parent is used only for layout params, and it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_player_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerVideoListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the error below can name the missing view.
    int id;
    // The lookups run from top to bottom, and the first null breaks out. When several views are
    // missing, only the earliest one in this order is reported. For example, with rl_middle and
    // tv_title both absent, the message names rl_middle.
    missingId: {
      id = ResourceIds.ViewIds.fl_ad_container_middle;
      FrameLayout flAdContainerMiddle = ViewBindings.findChildViewById(rootView, id);
      if (flAdContainerMiddle == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.fl_ad_container_top;
      FrameLayout flAdContainerTop = ViewBindings.findChildViewById(rootView, id);
      if (flAdContainerTop == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.rl_middle;
      RelativeLayout rlMiddle = ViewBindings.findChildViewById(rootView, id);
      if (rlMiddle == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.rv_bottom;
      // The lookup is generic, so a view of another class under rv_bottom fails as
      // ClassCastException at this assignment, not as a null.
      NBNestedRecyclerView rvBottom = ViewBindings.findChildViewById(rootView, id);
      if (rvBottom == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.rv_top;
      NBNestedRecyclerView rvTop = ViewBindings.findChildViewById(rootView, id);
      if (rvTop == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // findChildViewById never matches the root itself, because it only searches under the root's
      // children. That is why vlvList comes from a cast, which throws if the root is some other
      // type.
      NBVideoListView vlvList = (NBVideoListView) rootView;

      return new LayoutPlayerVideoListBinding((NBVideoListView) rootView, flAdContainerMiddle,
          flAdContainerTop, ivArrow, rlMiddle, rvBottom, rvTop, tvTitle, vlvList);
    }
    // Reached only through a break, with id left at the value of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
