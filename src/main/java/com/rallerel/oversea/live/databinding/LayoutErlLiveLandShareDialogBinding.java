/*
 * Inflates the landscape share dialog layout and holds typed references to its ConstraintLayout
 * root and four LinearLayouts: three share containers and a content background. inflate loads the
 * layout, optionally adds it to a parent, and passes the root to bind. bind looks up the four
 * children in a fixed order and throws an exception naming the first missing one, or else builds
 * the holder.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.AppResources;

public final class LayoutErlLiveLandShareDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llLiveShareContainer;

  @NonNull
  public final LinearLayout llLiveShareContainerThree;

  @NonNull
  public final LinearLayout llLiveShareContainerTwo;

  @NonNull
  public final LinearLayout llLiveShareLandContentBg;

  private LayoutErlLiveLandShareDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llLiveShareContainer,
      @NonNull LinearLayout llLiveShareContainerThree,
      @NonNull LinearLayout llLiveShareContainerTwo,
      @NonNull LinearLayout llLiveShareLandContentBg) {
    this.rootView = rootView;
    this.llLiveShareContainer = llLiveShareContainer;
    this.llLiveShareContainerThree = llLiveShareContainerThree;
    this.llLiveShareContainerTwo = llLiveShareContainerTwo;
    this.llLiveShareLandContentBg = llLiveShareLandContentBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErlLiveLandShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as inflating with no parent and no attaching, so the caller must add
    // getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErlLiveLandShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so a non-null parent only provides layout params. The
    // addView below does the attaching and needs parent to be non-null.
    View root = inflater.inflate(AppResources.LayoutIds.layout_erl_live_land_share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErlLiveLandShareDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    missingId: {
      id = AppResources.ViewIds.ll_live_share_container;
      LinearLayout llLiveShareContainer = ViewBindings.findChildViewById(rootView, id);
      if (llLiveShareContainer == null) {
        break missingId;
      }

      // The lookup order is container, three, two, then background, and it decides which id an
      // error names when several are missing.
      id = AppResources.ViewIds.ll_live_share_container_three;
      LinearLayout llLiveShareContainerThree = ViewBindings.findChildViewById(rootView, id);
      if (llLiveShareContainerThree == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ll_live_share_container_two;
      LinearLayout llLiveShareContainerTwo = ViewBindings.findChildViewById(rootView, id);
      if (llLiveShareContainerTwo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ll_live_share_land_content_bg;
      LinearLayout llLiveShareLandContentBg = ViewBindings.findChildViewById(rootView, id);
      if (llLiveShareLandContentBg == null) {
        break missingId;
      }

      // This is only reached when all four lookups returned non-null. The cast needs the layout
      // root to be a ConstraintLayout.
      return new LayoutErlLiveLandShareDialogBinding((ConstraintLayout) rootView, llLiveShareContainer,
          llLiveShareContainerThree, llLiveShareContainerTwo, llLiveShareLandContentBg);
    }
    // For example, with ll_live_share_container_two and the background both absent, id still holds
    // ll_live_share_container_two, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
