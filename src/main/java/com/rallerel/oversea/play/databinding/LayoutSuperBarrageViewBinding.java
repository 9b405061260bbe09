/*
 * Binds the super barrage layout, whose root is a SuperBarrageView. inflate builds the tree from
 * the layout resource and passes the root to bind. bind looks up nine descendants by id in a fixed
 * order, among them two FrameLayout containers, three ImageView images, an SbLinearLayout and a
 * PraiseView. It stores them in final fields beside the root. If any of the nine is absent, bind
 * throws with that view's resource name and no binding is constructed.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.play.vod.barrage.ui.praise.PraiseView;
import com.rallerel.oversea.play.vod.barrage.ui.special.SbLinearLayout;
import com.rallerel.oversea.play.vod.barrage.ui.special.SuperBarrageView;

import app.res.ResourceIds;

public final class LayoutSuperBarrageViewBinding implements ViewBinding {
  /**
   * The root is typed as SuperBarrageView, so callers can reach it without casting; getRoot
   * returns this same reference.
   */
  @NonNull
  private final SuperBarrageView rootView;

  @NonNull
  public final FrameLayout flAvatarContainer;

  @NonNull
  public final FrameLayout flBarrageContainer;

  @NonNull
  public final ImageView ivCircleInner;

  @NonNull
  public final ImageView ivCircleOuter;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final SbLinearLayout llBarrageBg;

  @NonNull
  public final PraiseView pvPriseBtn;

  @NonNull
  public final TextView tvBarrageContent;

  @NonNull
  public final TextView tvPraiseCount;

  /**
   * The parameters are assigned to fields of the same name, in the order bind passes them. Because
   * several parameters share a type, a swapped pair would still compile, so the order here and in
   * bind must stay matched.
   */
  private LayoutSuperBarrageViewBinding(@NonNull SuperBarrageView rootView,
      @NonNull FrameLayout flAvatarContainer, @NonNull FrameLayout flBarrageContainer,
      @NonNull ImageView ivCircleInner, @NonNull ImageView ivCircleOuter,
      @NonNull ImageView ivUserAvatar, @NonNull SbLinearLayout llBarrageBg,
      @NonNull PraiseView pvPriseBtn, @NonNull TextView tvBarrageContent,
      @NonNull TextView tvPraiseCount) {
    this.rootView = rootView;
    this.flAvatarContainer = flAvatarContainer;
    this.flBarrageContainer = flBarrageContainer;
    this.ivCircleInner = ivCircleInner;
    this.ivCircleOuter = ivCircleOuter;
    this.ivUserAvatar = ivUserAvatar;
    this.llBarrageBg = llBarrageBg;
    this.pvPriseBtn = pvPriseBtn;
    this.tvBarrageContent = tvBarrageContent;
    this.tvPraiseCount = tvPraiseCount;
  }

  @Override
  @NonNull
  public SuperBarrageView getRoot() {
    // The return type is narrowed from View to SuperBarrageView.
    return rootView;
  }

  @NonNull
  public static LayoutSuperBarrageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSuperBarrageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns this layout's own root rather than parent, so bind
    // searches the correct tree. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_super_barrage_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSuperBarrageViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the error below can name the missing view.
    int id;
    // Each failed lookup breaks out at once, so only the first missing view in this order is
    // reported. For example, with iv_user_avatar and tv_praise_count both absent, the message
    // names iv_user_avatar, and the later lookups never run.
    missingId: {
      id = ResourceIds.ViewIds.fl_avatar_container;
      // findChildViewById searches only beneath the root's children. It returns null straight away
      // if the root is not a ViewGroup, which would make fl_avatar_container the id reported.
      FrameLayout flAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (flAvatarContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.fl_barrage_container;
      FrameLayout flBarrageContainer = ViewBindings.findChildViewById(rootView, id);
      if (flBarrageContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.iv_circle_inner;
      ImageView ivCircleInner = ViewBindings.findChildViewById(rootView, id);
      if (ivCircleInner == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.iv_circle_outer;
      ImageView ivCircleOuter = ViewBindings.findChildViewById(rootView, id);
      if (ivCircleOuter == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.iv_user_avatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.ll_barrage_bg;
      // The lookup is generic, so a view under ll_barrage_bg that is not an SbLinearLayout fails
      // here with ClassCastException rather than as a missing view. The same holds for
      // pv_prise_btn below.
      SbLinearLayout llBarrageBg = ViewBindings.findChildViewById(rootView, id);
      if (llBarrageBg == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.pv_prise_btn;
      PraiseView pvPriseBtn = ViewBindings.findChildViewById(rootView, id);
      if (pvPriseBtn == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_barrage_content;
      TextView tvBarrageContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBarrageContent == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_praise_count;
      TextView tvPraiseCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPraiseCount == null) {
        break missingId;
      }

      // The layout root must be a SuperBarrageView, or this cast throws ClassCastException after
      // all nine lookups have succeeded.
      return new LayoutSuperBarrageViewBinding((SuperBarrageView) rootView, flAvatarContainer,
          flBarrageContainer, ivCircleInner, ivCircleOuter, ivUserAvatar, llBarrageBg, pvPriseBtn,
          tvBarrageContent, tvPraiseCount);
    }
    // Reached only through a break, so id holds the last lookup tried, which is the one that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
