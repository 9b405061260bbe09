/*
 * Binds the subtitle header layout: a LinearLayout root with two IndicatorSeekBar controls and two
 * labels. Each inflate overload inflates the layout and passes its root to bind. bind resolves all
 * four children by id and returns a binding only if every one is found. Otherwise it throws an
 * exception naming the first missing id.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.lansaza.widget.seekbar.IndicatorSeekBar;

import app.res.ResourceIds;

public final class LayoutPlayerSubtitleHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved first in bind; if it is missing, no later view is looked up.
   */
  @NonNull
  public final IndicatorSeekBar bgSeekBar;

  @NonNull
  public final IndicatorSeekBar subtitleSeekBar;

  /**
   * Resolved from tvBackground, a different id from the seek bar ids.
   */
  @NonNull
  public final TextView tvBackground;

  @NonNull
  public final TextView tvSubtitle;

  private LayoutPlayerSubtitleHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull IndicatorSeekBar bgSeekBar, @NonNull IndicatorSeekBar subtitleSeekBar,
      @NonNull TextView tvBackground, @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.bgSeekBar = bgSeekBar;
    this.subtitleSeekBar = subtitleSeekBar;
    this.tvBackground = tvBackground;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerSubtitleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerSubtitleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The next step adds the root when asked, which requires parent to
    // be non-null.
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_player_subtitle_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerSubtitleHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order bgSeekBar, subtitleSeekBar, tvBackground, tvSubtitle, and id is
      // set before each one. For example, if only subtitleSeekBar and tvSubtitle were missing, the
      // exception would name subtitleSeekBar.
      id = ResourceIds.ViewIds.bgSeekBar;
      IndicatorSeekBar bgSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (bgSeekBar == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.subtitleSeekBar;
      IndicatorSeekBar subtitleSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (subtitleSeekBar == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvBackground;
      TextView tvBackground = ViewBindings.findChildViewById(rootView, id);
      if (tvBackground == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException after all
      // four children were found.
      return new LayoutPlayerSubtitleHeaderBinding((LinearLayout) rootView, bgSeekBar,
          subtitleSeekBar, tvBackground, tvSubtitle);
    }
    // Reached only through a break, so id refers to the failed lookup and its resource name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
