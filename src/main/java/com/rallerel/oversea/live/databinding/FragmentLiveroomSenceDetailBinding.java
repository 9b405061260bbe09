/*
 * Gives typed access to the fragment_liveroom_sence_detail layout, which is rooted in a
 * RelativeLayout. The fields cover a camera view, several frame containers, a tab layout,
 * background and info images, a portrait component view, a scroll view and a view pager. inflate
 * creates the tree and passes it to bind, the only caller of the private constructor. bind looks
 * up eleven children in sequence and throws on the first that is absent, naming its id. rlRoot is
 * the root itself, taken by cast. A returned binding therefore has all twelve view fields set.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.oversea.live.scene.widget.LiveCameraView;
import com.rallerel.oversea.live.scene.widget.PortLiveComponentView;
import com.cyvenor.widget.MgViewPager;
import com.cyvenor.widget.smarttablayout.MGSmartTabLayout;

import resources.AppResources;

public final class FragmentLiveroomSenceDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LiveCameraView cameras;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flInfo;

  @NonNull
  public final FrameLayout flInfoBg;

  @NonNull
  public final FrameLayout flInfoDefaultBg;

  @NonNull
  public final MGSmartTabLayout indicatorLayout;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final MgFrescoImageView ivInfo;

  @NonNull
  public final PortLiveComponentView portraitComponent;

  /**
   * Not a child lookup but the root RelativeLayout itself, so it is identical to what getRoot()
   * returns.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final ScrollView svBackground;

  @NonNull
  public final MgViewPager viewPager;

  /**
   * Private so that only bind, once every child is found, can create an instance.
   */
  private FragmentLiveroomSenceDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LiveCameraView cameras, @NonNull FrameLayout flContainer,
      @NonNull FrameLayout flInfo, @NonNull FrameLayout flInfoBg,
      @NonNull FrameLayout flInfoDefaultBg, @NonNull MGSmartTabLayout indicatorLayout,
      @NonNull ImageView ivBackground, @NonNull MgFrescoImageView ivInfo,
      @NonNull PortLiveComponentView portraitComponent, @NonNull RelativeLayout rlRoot,
      @NonNull ScrollView svBackground, @NonNull MgViewPager viewPager) {
    this.rootView = rootView;
    this.cameras = cameras;
    this.flContainer = flContainer;
    this.flInfo = flInfo;
    this.flInfoBg = flInfoBg;
    this.flInfoDefaultBg = flInfoDefaultBg;
    this.indicatorLayout = indicatorLayout;
    this.ivBackground = ivBackground;
    this.ivInfo = ivInfo;
    this.portraitComponent = portraitComponent;
    this.rlRoot = rlRoot;
    this.svBackground = svBackground;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveroomSenceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveroomSenceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. The attach flag passed to the inflater is always
    // false.
    View root = inflater.inflate(AppResources.layout.fragment_liveroom_sence_detail, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveroomSenceDetailBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      // The checks run in alphabetical order of field names, not layout order. That order decides
      // which id is reported when several children are missing.
      id = AppResources.id.cameras;
      LiveCameraView cameras = ViewBindings.findChildViewById(rootView, id);
      if (cameras == null) {
        break missingId;
      }

      id = AppResources.id.flContainer;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = AppResources.id.fl_info;
      FrameLayout flInfo = ViewBindings.findChildViewById(rootView, id);
      if (flInfo == null) {
        break missingId;
      }

      id = AppResources.id.flInfoBg;
      FrameLayout flInfoBg = ViewBindings.findChildViewById(rootView, id);
      if (flInfoBg == null) {
        break missingId;
      }

      id = AppResources.id.flInfoDefaultBg;
      FrameLayout flInfoDefaultBg = ViewBindings.findChildViewById(rootView, id);
      if (flInfoDefaultBg == null) {
        break missingId;
      }

      id = AppResources.id.indicatorLayout;
      MGSmartTabLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = AppResources.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = AppResources.id.ivInfo;
      MgFrescoImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      // The resource id uses an underscore name while the field is camelCase. Renaming the id in
      // the layout requires changing this line.
      id = AppResources.id.portrait_component;
      PortLiveComponentView portraitComponent = ViewBindings.findChildViewById(rootView, id);
      if (portraitComponent == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, this cast throws ClassCastException. Because the
      // first nine lookups must pass before it runs, it wins over any miss in svBackground or
      // viewPager.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = AppResources.id.svBackground;
      ScrollView svBackground = ViewBindings.findChildViewById(rootView, id);
      if (svBackground == null) {
        break missingId;
      }

      id = AppResources.id.viewPager;
      MgViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order. Several neighbours share the
      // FrameLayout type, so a swap among flContainer, flInfo, flInfoBg and flInfoDefaultBg still
      // compiles but mislabels views.
      return new FragmentLiveroomSenceDetailBinding((RelativeLayout) rootView, cameras, flContainer,
          flInfo, flInfoBg, flInfoDefaultBg, indicatorLayout, ivBackground, ivInfo,
          portraitComponent, rlRoot, svBackground, viewPager);
    }
    // For example, if cameras and viewPager are both absent, the first check breaks with id set to
    // AppResources.id.cameras. That is the name in the message, and the remaining lookups never
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
