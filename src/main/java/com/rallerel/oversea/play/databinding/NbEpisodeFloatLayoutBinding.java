/*
 * Gives typed access to the six views of the nb_episode_float_layout layout, so callers need no id
 * lookups of their own. The inflate overloads create the layout and pass its root to bind; callers
 * who already hold an inflated root can call bind directly. bind checks every required child in a
 * fixed order and stops at the first one it cannot find, throwing a NullPointerException that
 * names that view's resource. The private constructor sets every field once, so a binding always
 * refers to a single view tree.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.rallerel.oversea.play.velvivex.module.widget.NBPlayerNestRecyclerView;

import app.res.ResourceIds;

public final class NbEpisodeFloatLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView calendarImage;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final NBPlayerNestRecyclerView episodeRecycler;

  @NonNull
  public final TextView introText;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final RecyclerView seasonTabRecycler;

  private NbEpisodeFloatLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView calendarImage, @NonNull ImageView closeIcon,
      @NonNull NBPlayerNestRecyclerView episodeRecycler, @NonNull TextView introText,
      @NonNull TextView mainTitle, @NonNull RecyclerView seasonTabRecycler) {
    this.rootView = rootView;
    this.calendarImage = calendarImage;
    this.closeIcon = closeIcon;
    this.episodeRecycler = episodeRecycler;
    this.introText = introText;
    this.mainTitle = mainTitle;
    this.seasonTabRecycler = seasonTabRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbEpisodeFloatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbEpisodeFloatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout parameters
    // from parent without adding it; adding happens just below, so a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_episode_float_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbEpisodeFloatLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the error code after it, with id still set to
    // the view that was not found; if both calendar_image and close_icon are missing, only
    // calendar_image is reported because it is checked first.
    missingId: {
      id = ResourceIds.ViewIds.calendar_image;
      ShapeableImageView calendarImage = ViewBindings.findChildViewById(rootView, id);
      if (calendarImage == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.episode_recycler;
      NBPlayerNestRecyclerView episodeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (episodeRecycler == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.intro_text;
      TextView introText = ViewBindings.findChildViewById(rootView, id);
      if (introText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.main_title;
      TextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.season_tab_recycler;
      RecyclerView seasonTabRecycler = ViewBindings.findChildViewById(rootView, id);
      if (seasonTabRecycler == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here, after the searches.
      return new NbEpisodeFloatLayoutBinding((LinearLayout) rootView, calendarImage, closeIcon,
          episodeRecycler, introText, mainTitle, seasonTabRecycler);
    }
    // getResourceName turns the integer id into its package:type/entry name, which the message
    // then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
