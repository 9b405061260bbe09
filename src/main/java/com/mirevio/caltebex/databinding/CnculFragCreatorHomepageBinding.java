/*
 * Wraps one inflated homepage layout and exposes its thirty-one child views as typed, non-null
 * public fields, so callers reach them without doing their own lookups. Creation runs one way.
 * Either inflate overload produces the root view and hands it to bind. bind finds each child by
 * its ResourceIds id, stops at the first id that has no view, and otherwise passes everything it
 * found to the private constructor. A binding is therefore built only when every listed view
 * exists, and because its fields are final the references cannot change afterwards. The root must
 * be a ConstraintLayout, because bind casts it to one.
 */
package com.mirevio.caltebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.mirevio.caltebex.widget.LogoLoadingView;
import com.cyvenor.widget.RCImageView;

import caltebex.support.ResourceIds;

/**
 * Instances come only from bind, either directly or through inflate; the private constructor stops
 * any other path from building a binding with missing views.
 */
public final class CnculFragCreatorHomepageBinding implements ViewBinding {
  /**
   * The inflated root itself. It is not looked up by id, only cast in bind, and getRoot is the
   * only way callers reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout clMain;

  @NonNull
  public final ConstraintLayout clProfile;

  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final ImageView ivAuth;

  @NonNull
  public final RCImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFollowIcon;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llAuth;

  @NonNull
  public final LinearLayout llConcern;

  @NonNull
  public final LinearLayout llFollow;

  @NonNull
  public final LinearLayout llStats;

  @NonNull
  public final LinearLayout llTopUserProfile;

  @NonNull
  public final LinearLayout llUpName;

  @NonNull
  public final LogoLoadingView loadingView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvAuthName;

  @NonNull
  public final TextView tvAuthName2;

  /**
   * Typed RCImageView, the same type as ivAvatar, not TextView.
   */
  @NonNull
  public final RCImageView tvAvatarMini;

  @NonNull
  public final TextView tvConcern;

  @NonNull
  public final TextView tvConcernCount;

  @NonNull
  public final TextView tvFollowText;

  @NonNull
  public final TextView tvFuns;

  @NonNull
  public final TextView tvFunsCount;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvNickNameMini;

  @NonNull
  public final TextView tvPrise;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores the views that bind already found, one to one. It runs no checks of its own, so it
   * relies on bind having rejected every null before calling it.
   */
  private CnculFragCreatorHomepageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull CoordinatorLayout clMain,
      @NonNull ConstraintLayout clProfile, @NonNull ConstraintLayout clToolbar,
      @NonNull FrameLayout flLoading, @NonNull ImageView ivAuth, @NonNull RCImageView ivAvatar,
      @NonNull ImageView ivBack, @NonNull ImageView ivFollowIcon, @NonNull ImageView ivMore,
      @NonNull LinearLayout llAuth, @NonNull LinearLayout llConcern, @NonNull LinearLayout llFollow,
      @NonNull LinearLayout llStats, @NonNull LinearLayout llTopUserProfile,
      @NonNull LinearLayout llUpName, @NonNull LogoLoadingView loadingView,
      @NonNull TabLayout tabLayout, @NonNull TextView tvAuthName, @NonNull TextView tvAuthName2,
      @NonNull RCImageView tvAvatarMini, @NonNull TextView tvConcern,
      @NonNull TextView tvConcernCount, @NonNull TextView tvFollowText, @NonNull TextView tvFuns,
      @NonNull TextView tvFunsCount, @NonNull TextView tvLikeCount, @NonNull TextView tvNickName,
      @NonNull TextView tvNickNameMini, @NonNull TextView tvPrise,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.clMain = clMain;
    this.clProfile = clProfile;
    this.clToolbar = clToolbar;
    this.flLoading = flLoading;
    this.ivAuth = ivAuth;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivFollowIcon = ivFollowIcon;
    this.ivMore = ivMore;
    this.llAuth = llAuth;
    this.llConcern = llConcern;
    this.llFollow = llFollow;
    this.llStats = llStats;
    this.llTopUserProfile = llTopUserProfile;
    this.llUpName = llUpName;
    this.loadingView = loadingView;
    this.tabLayout = tabLayout;
    this.tvAuthName = tvAuthName;
    this.tvAuthName2 = tvAuthName2;
    this.tvAvatarMini = tvAvatarMini;
    this.tvConcern = tvConcern;
    this.tvConcernCount = tvConcernCount;
    this.tvFollowText = tvFollowText;
    this.tvFuns = tvFuns;
    this.tvFunsCount = tvFunsCount;
    this.tvLikeCount = tvLikeCount;
    this.tvNickName = tvNickName;
    this.tvNickNameMini = tvNickNameMini;
    this.tvPrise = tvPrise;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same ConstraintLayout passed in at construction, narrowing the ViewBinding return
   * type so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attach, so no container supplies LayoutParams for the root,
   * and the caller adds it wherever it is needed.
   */
  @NonNull
  public static CnculFragCreatorHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CnculFragCreatorHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when a parent is given. The parent then only supplies
    // LayoutParams, and the call returns the inflated root rather than the parent, which is the
    // view bind needs to receive.
    View root = inflater.inflate(ResourceIds.layout.cncul_frag_creator_homepage, parent, false);
    // When attachment is requested it is done by hand after inflation, so the result is the same
    // root view whether or not it ends up inside the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // From here the binding is built exactly as if the caller had passed this root to bind.
    return bind(root);
  }

  /**
   * Looks up each required child of rootView in a fixed order and returns a binding only if all
   * thirty-one are found; otherwise it throws. rootView may come from inflate or from a layout the
   * caller inflated separately, as long as it holds these ids.
   */
  @NonNull
  public static CnculFragCreatorHomepageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // Labelled block: any failed lookup leaves it with break, which skips the return and lands on
    // the throw below, with id still set to the value assigned just before that lookup.
    missingId: {
      id = ResourceIds.id.appBarLayout;
      // ViewBindings.findChildViewById returns null when no view under rootView carries the id,
      // and the check that follows turns that null into a break.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      id = ResourceIds.id.clMain;
      CoordinatorLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }
      id = ResourceIds.id.clProfile;
      ConstraintLayout clProfile = ViewBindings.findChildViewById(rootView, id);
      if (clProfile == null) {
        break missingId;
      }

      id = ResourceIds.id.clToolbar;
      ConstraintLayout clToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clToolbar == null) {
        break missingId;
      }

      id = ResourceIds.id.flLoading;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = ResourceIds.id.ivAuth;
      ImageView ivAuth = ViewBindings.findChildViewById(rootView, id);
      if (ivAuth == null) {
        break missingId;
      }

      id = ResourceIds.id.ivAvatar;
      RCImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = ResourceIds.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ResourceIds.id.ivFollowIcon;
      ImageView ivFollowIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowIcon == null) {
        break missingId;
      }

      id = ResourceIds.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = ResourceIds.id.llAuth;
      LinearLayout llAuth = ViewBindings.findChildViewById(rootView, id);
      if (llAuth == null) {
        break missingId;
      }

      id = ResourceIds.id.llConcern;
      LinearLayout llConcern = ViewBindings.findChildViewById(rootView, id);
      if (llConcern == null) {
        break missingId;
      }

      id = ResourceIds.id.llFollow;
      LinearLayout llFollow = ViewBindings.findChildViewById(rootView, id);
      if (llFollow == null) {
        break missingId;
      }

      id = ResourceIds.id.llStats;
      LinearLayout llStats = ViewBindings.findChildViewById(rootView, id);
      if (llStats == null) {
        break missingId;
      }

      id = ResourceIds.id.llTopUserProfile;
      LinearLayout llTopUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (llTopUserProfile == null) {
        break missingId;
      }

      id = ResourceIds.id.llUpName;
      LinearLayout llUpName = ViewBindings.findChildViewById(rootView, id);
      if (llUpName == null) {
        break missingId;
      }

      id = ResourceIds.id.loadingView;
      LogoLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ResourceIds.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ResourceIds.id.tvAuthName;
      TextView tvAuthName = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthName == null) {
        break missingId;
      }

      id = ResourceIds.id.tvAuthName2;
      TextView tvAuthName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthName2 == null) {
        break missingId;
      }

      id = ResourceIds.id.tvAvatarMini;
      RCImageView tvAvatarMini = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarMini == null) {
        break missingId;
      }

      id = ResourceIds.id.tvConcern;
      TextView tvConcern = ViewBindings.findChildViewById(rootView, id);
      if (tvConcern == null) {
        break missingId;
      }

      id = ResourceIds.id.tvConcernCount;
      TextView tvConcernCount = ViewBindings.findChildViewById(rootView, id);
      if (tvConcernCount == null) {
        break missingId;
      }

      id = ResourceIds.id.tvFollowText;
      TextView tvFollowText = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowText == null) {
        break missingId;
      }

      id = ResourceIds.id.tvFuns;
      TextView tvFuns = ViewBindings.findChildViewById(rootView, id);
      if (tvFuns == null) {
        break missingId;
      }

      id = ResourceIds.id.tvFunsCount;
      TextView tvFunsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFunsCount == null) {
        break missingId;
      }

      id = ResourceIds.id.tvLikeCount;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = ResourceIds.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = ResourceIds.id.tvNickNameMini;
      TextView tvNickNameMini = ViewBindings.findChildViewById(rootView, id);
      if (tvNickNameMini == null) {
        break missingId;
      }

      id = ResourceIds.id.tvPrise;
      TextView tvPrise = ViewBindings.findChildViewById(rootView, id);
      if (tvPrise == null) {
        break missingId;
      }

      // Example of the error path: if every view up to tvPrise was found but no view has the
      // viewPager id, id ends as ResourceIds.id.viewPager, the break skips the constructor, and
      // the message names that entry. When several views are missing, only the first one in this
      // lookup order is reported.
      id = ResourceIds.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The cast assumes the root is a
      // ConstraintLayout and throws ClassCastException for any other root type.
      return new CnculFragCreatorHomepageBinding((ConstraintLayout) rootView, appBarLayout,clMain, clProfile,
          clToolbar, flLoading, ivAuth, ivAvatar, ivBack, ivFollowIcon, ivMore, llAuth, llConcern,
          llFollow, llStats, llTopUserProfile, llUpName, loadingView, tabLayout, tvAuthName,
          tvAuthName2, tvAvatarMini, tvConcern, tvConcernCount, tvFollowText, tvFuns, tvFunsCount,
          tvLikeCount, tvNickName, tvNickNameMini, tvPrise, viewPager);
    }
    // getResourceName turns the numeric id into its full resource name, of the form
    // package:id/entry, so the message names the view instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException and no partial binding is returned, so
    // callers never see a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
