/*
 * Binds a view tree rooted in a FrameLayout to nine public final fields. Eight of them are
 * children found by id, and one, pipGuideRoot, is the root itself. inflate() builds the tree from
 * its layout resource and passes it to bind(). bind() checks children in field order and throws a
 * NullPointerException naming the first missing id, so a caller either gets a binding with every
 * field set or no binding at all.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.play.velvivex.module.guide.NBPortraitPipGuideVideoView;

import app.res.ResourceIds;

public final class LayoutNbPortraitPipGuideBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  /**
   * Typed as a plain View, so bind() accepts any view class carrying this id.
   */
  @NonNull public final View backgroundButton;

  @NonNull public final View bgPipGuideTip;

  @NonNull public final ImageView ivPipGuideClose;

  @NonNull public final ConstraintLayout pipGuideContentContainer;

  @NonNull public final FrameLayout pipGuidePhoneContainer;

  /**
   * Same object as the private rootView, so pipGuideRoot and getRoot() return the same view.
   */
  @NonNull public final FrameLayout pipGuideRoot;

  /**
   * Barrier is a ConstraintLayout helper but still a View in the tree, so it is found by id and
   * required like any other child.
   */
  @NonNull public final Barrier pipGuideTopBarrier;

  @NonNull public final NBPortraitPipGuideVideoView pipGuideVideoView;

  @NonNull public final TextView tvPipGuideTip;

  private LayoutNbPortraitPipGuideBinding(@NonNull FrameLayout rootView,
      @NonNull View backgroundButton, @NonNull View bgPipGuideTip, @NonNull ImageView ivPipGuideClose,
      @NonNull ConstraintLayout pipGuideContentContainer,
      @NonNull FrameLayout pipGuidePhoneContainer, @NonNull FrameLayout pipGuideRoot,
      @NonNull Barrier pipGuideTopBarrier, @NonNull NBPortraitPipGuideVideoView pipGuideVideoView,
      @NonNull TextView tvPipGuideTip) {
    this.rootView = rootView;
    this.backgroundButton = backgroundButton;
    this.bgPipGuideTip = bgPipGuideTip;
    this.ivPipGuideClose = ivPipGuideClose;
    this.pipGuideContentContainer = pipGuideContentContainer;
    this.pipGuidePhoneContainer = pipGuidePhoneContainer;
    this.pipGuideRoot = pipGuideRoot;
    this.pipGuideTopBarrier = pipGuideTopBarrier;
    this.pipGuideVideoView = pipGuideVideoView;
    this.tvPipGuideTip = tvPipGuideTip;
  }

  @Override
  @NonNull public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNbPortraitPipGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens below. attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_nb_portrait_pip_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNbPortraitPipGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes in the resource are not applied at inflate
    // time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNbPortraitPipGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child that could not be found.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.backgroundButton;
      View backgroundButton = ViewBindings.findChildViewById(rootView, id);
      if (backgroundButton == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.bgPipGuideTip;
      View bgPipGuideTip = ViewBindings.findChildViewById(rootView, id);
      if (bgPipGuideTip == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.ivPipGuideClose;
      ImageView ivPipGuideClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPipGuideClose == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.pipGuideContentContainer;
      ConstraintLayout pipGuideContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (pipGuideContentContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.pipGuidePhoneContainer;
      FrameLayout pipGuidePhoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (pipGuidePhoneContainer == null) {
        break missingId;
      }

      // The cast sits between lookups. If rootView is not a FrameLayout, ClassCastException is
      // thrown after the first five children were found and before the barrier is checked.
      FrameLayout pipGuideRoot = (FrameLayout) rootView;

      id = ResourceIds.ViewIds.pipGuideTopBarrier;
      Barrier pipGuideTopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (pipGuideTopBarrier == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.pipGuideVideoView;
      // The result is cast to the local's type. A child with this id but another class throws
      // ClassCastException instead of the missing-view error.
      NBPortraitPipGuideVideoView pipGuideVideoView = ViewBindings.findChildViewById(rootView, id);
      if (pipGuideVideoView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvPipGuideTip;
      TextView tvPipGuideTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPipGuideTip == null) {
        break missingId;
      }

      // Casts rootView again for the private field. The earlier cast to pipGuideRoot has already
      // succeeded, so this one cannot fail.
      return new LayoutNbPortraitPipGuideBinding((FrameLayout) rootView, backgroundButton,
          bgPipGuideTip, ivPipGuideClose, pipGuideContentContainer, pipGuidePhoneContainer,
          pipGuideRoot, pipGuideTopBarrier, pipGuideVideoView, tvPipGuideTip);
    }
    // For example, if only the barrier is absent, id holds the barrier id, and getResourceName
    // turns it into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
