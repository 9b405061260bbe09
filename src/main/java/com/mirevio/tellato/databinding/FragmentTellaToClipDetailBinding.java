/*
 * Binds the views of the fragment_short_drama_clip_detail layout to typed final fields, so calling
 * code can reach them without repeated lookups. Both inflate methods end in bind, and a caller
 * holding an already inflated root can call bind directly. bind resolves twelve child views in a
 * fixed order and builds the object only when every one is found. The first missing view aborts
 * the call with a NullPointerException that names its resource. The object keeps no state beyond
 * these view references, which are all taken once at bind time.
 */
package com.mirevio.tellato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import config5.ResourceIds;

public final class FragmentTellaToClipDetailBinding implements ViewBinding {
  /**
   * The inflated layout root, exposed only through getRoot. bind casts it to LinearLayout, so a
   * layout whose top element is another class fails with a ClassCastException before the
   * constructor runs.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View clipsIndicator;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final View introIndicator;

  @NonNull
  public final LinearLayout panelHandle;

  @NonNull
  public final LinearLayout tabClipsContainer;

  @NonNull
  public final LinearLayout tabIntroContainer;

  @NonNull
  public final TextView tvClipTitle;

  @NonNull
  public final TextView tvClipUpdate;

  @NonNull
  public final TextView tvTabClips;

  @NonNull
  public final TextView tvTabIntro;

  @NonNull
  public final ViewPager2 vpClipDetail;

  private FragmentTellaToClipDetailBinding(@NonNull LinearLayout rootView,
      @NonNull View clipsIndicator, @NonNull ImageView cover, @NonNull LinearLayout infoContainer,
      @NonNull View introIndicator, @NonNull LinearLayout panelHandle,
      @NonNull LinearLayout tabClipsContainer, @NonNull LinearLayout tabIntroContainer,
      @NonNull TextView tvClipTitle, @NonNull TextView tvClipUpdate, @NonNull TextView tvTabClips,
      @NonNull TextView tvTabIntro, @NonNull ViewPager2 vpClipDetail) {
    this.rootView = rootView;
    this.clipsIndicator = clipsIndicator;
    this.cover = cover;
    this.infoContainer = infoContainer;
    this.introIndicator = introIndicator;
    this.panelHandle = panelHandle;
    this.tabClipsContainer = tabClipsContainer;
    this.tabIntroContainer = tabIntroContainer;
    this.tvClipTitle = tvClipTitle;
    this.tvClipUpdate = tvClipUpdate;
    this.tvTabClips = tvTabClips;
    this.tvTabIntro = tvTabIntro;
    this.vpClipDetail = vpClipDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTellaToClipDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached.
    // The caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTellaToClipDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, when given, only supplies layout params, and
    // attaching is done by hand below so that bind always receives the layout's own root rather
    // than the parent. Passing attachToParent as true with a null parent makes the addView call
    // throw NullPointerException.
    View root = inflater.inflate(ResourceIds.Layout2.fragment_short_drama_clip_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTellaToClipDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path after it. id
    // always holds the ID last tried, so after a break it names exactly the view that was missing.
    // Lookups run in field order: if cover and tvTabIntro are both absent, only cover is reported.
    missingId: {
      id = ResourceIds.Id.clipsIndicator;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view carries the ID. A view of the wrong class fails the assignment with
      // ClassCastException instead of returning null.
      View clipsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (clipsIndicator == null) {
        break missingId;
      }

      id = ResourceIds.Id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = ResourceIds.Id.infoContainer;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = ResourceIds.Id.introIndicator;
      View introIndicator = ViewBindings.findChildViewById(rootView, id);
      if (introIndicator == null) {
        break missingId;
      }

      id = ResourceIds.Id.panelHandle;
      LinearLayout panelHandle = ViewBindings.findChildViewById(rootView, id);
      if (panelHandle == null) {
        break missingId;
      }

      id = ResourceIds.Id.tabClipsContainer;
      LinearLayout tabClipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabClipsContainer == null) {
        break missingId;
      }

      id = ResourceIds.Id.tabIntroContainer;
      LinearLayout tabIntroContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabIntroContainer == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvClipTitle;
      TextView tvClipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvClipTitle == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvClipUpdate;
      TextView tvClipUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvClipUpdate == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvTabClips;
      TextView tvTabClips = ViewBindings.findChildViewById(rootView, id);
      if (tvTabClips == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvTabIntro;
      TextView tvTabIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvTabIntro == null) {
        break missingId;
      }

      id = ResourceIds.Id.vpClipDetail;
      ViewPager2 vpClipDetail = ViewBindings.findChildViewById(rootView, id);
      if (vpClipDetail == null) {
        break missingId;
      }

      // Reached only when all twelve lookups above succeeded, so no field is ever null.
      return new FragmentTellaToClipDetailBinding((LinearLayout) rootView, clipsIndicator, cover,
          infoContainer, introIndicator, panelHandle, tabClipsContainer, tabIntroContainer,
          tvClipTitle, tvClipUpdate, tvTabClips, tvTabIntro, vpClipDetail);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if the ID has no name in the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
