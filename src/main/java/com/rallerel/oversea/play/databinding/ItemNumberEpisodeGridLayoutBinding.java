/*
 * Binds a LinearLayout item inflated from item_number_episode_grid_layout and exposes eight
 * children as typed fields: five TextViews and two RelativeLayouts, with localMark among the
 * TextViews. inflate builds the view and passes it to bind, and bind looks up each child once. The
 * result is a binding whose fields are all non-null, or a NullPointerException that names the
 * first id not found. The corner, episode and local_mark ids are the same ones the
 * item_number_episode_layout binding looks up, so those three fields line up between the two
 * bindings.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class ItemNumberEpisodeGridLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView corner;

  @NonNull
  public final TextView episode;

  /**
   * Filled from the local_mark id, so the field name and the layout id differ in form.
   */
  @NonNull
  public final TextView localMark;

  @NonNull
  public final RelativeLayout rlRecommend;

  @NonNull
  public final RelativeLayout rlSelected;

  @NonNull
  public final TextView tvIconLocalRecomm;

  @NonNull
  public final TextView tvIconStyleRecommend;

  @NonNull
  public final TextView tvName;

  private ItemNumberEpisodeGridLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView corner, @NonNull TextView episode, @NonNull TextView localMark,
      @NonNull RelativeLayout rlRecommend, @NonNull RelativeLayout rlSelected,
      @NonNull TextView tvIconLocalRecomm, @NonNull TextView tvIconStyleRecommend,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.corner = corner;
    this.episode = episode;
    this.localMark = localMark;
    this.rlRecommend = rlRecommend;
    this.rlSelected = rlSelected;
    this.tvIconLocalRecomm = tvIconLocalRecomm;
    this.tvIconStyleRecommend = tvIconStyleRecommend;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNumberEpisodeGridLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNumberEpisodeGridLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false at inflation; the view joins parent only through addView below, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(ResourceIds.LayoutIds.item_number_episode_grid_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNumberEpisodeGridLayoutBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Eight lookups run in constructor-argument order. For example, with corner, episode and
    // local_mark present but rlRecommend missing, the exception names rlRecommend and the
    // remaining four are skipped.
    missingId: {
      id = ResourceIds.ViewIds.corner;
      TextView corner = ViewBindings.findChildViewById(rootView, id);
      if (corner == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.episode;
      TextView episode = ViewBindings.findChildViewById(rootView, id);
      if (episode == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.local_mark;
      TextView localMark = ViewBindings.findChildViewById(rootView, id);
      if (localMark == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.rlRecommend;
      RelativeLayout rlRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rlRecommend == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.rlSelected;
      RelativeLayout rlSelected = ViewBindings.findChildViewById(rootView, id);
      if (rlSelected == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvIconLocalRecomm;
      TextView tvIconLocalRecomm = ViewBindings.findChildViewById(rootView, id);
      if (tvIconLocalRecomm == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvIconStyleRecommend;
      TextView tvIconStyleRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvIconStyleRecommend == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // This cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException even though all eight children were found.
      return new ItemNumberEpisodeGridLayoutBinding((LinearLayout) rootView, corner, episode,
          localMark, rlRecommend, rlSelected, tvIconLocalRecomm, tvIconStyleRecommend, tvName);
    }
    // The id kept from the failed step is turned into its package:id/name resource name for the
    // message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
