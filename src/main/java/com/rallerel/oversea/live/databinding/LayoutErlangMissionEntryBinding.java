/*
 * Inflates the mission entry layout, whose root is a ConstraintLayout, and resolves its views into
 * final fields. Every inflate path ends in bind. bind looks up ten child views by resource id in a
 * fixed order and constructs the binding only if every lookup succeeds. The container field is not
 * looked up: it is the root itself, so container and getRoot return the same object. The
 * progress-related views (progressBar, currentNum, targetNum, taskProgress) are exposed as plain
 * references, and nothing here sets their values.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.AppResources;

public final class LayoutErlangMissionEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomBg;

  /**
   * Same object as rootView, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView contentBg;

  @NonNull
  public final TextView countDown;

  @NonNull
  public final TextView currentNum;

  @NonNull
  public final ImageView iconHead;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView targetNum;

  @NonNull
  public final ConstraintLayout taskProgress;

  @NonNull
  public final TextView title;

  private LayoutErlangMissionEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomBg, @NonNull ConstraintLayout container, @NonNull TextView content,
      @NonNull ImageView contentBg, @NonNull TextView countDown, @NonNull TextView currentNum,
      @NonNull ImageView iconHead, @NonNull ProgressBar progressBar, @NonNull TextView targetNum,
      @NonNull ConstraintLayout taskProgress, @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomBg = bottomBg;
    this.container = container;
    this.content = content;
    this.contentBg = contentBg;
    this.countDown = countDown;
    this.currentNum = currentNum;
    this.iconHead = iconHead;
    this.progressBar = progressBar;
    this.targetNum = targetNum;
    this.taskProgress = taskProgress;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErlangMissionEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes from XML are not resolved against a
    // container, and the caller adds the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErlangMissionEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching
    // happens below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(AppResources.LayoutIds.layout_erlang_mission_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErlangMissionEntryBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first missing
    // view. For example, if progress_bar is absent, six lookups succeed, the block exits at the
    // seventh, target_num and the later ids are never searched, and the error names progress_bar.
    missingId: {
      id = AppResources.ViewIds.bottom_bg;
      // findChildViewById returns null when no view under rootView carries this id, and that null
      // is the only trigger for the break.
      ImageView bottomBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomBg == null) {
        break missingId;
      }

      // There is no lookup here: the root fills container, so a root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = AppResources.ViewIds.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = AppResources.ViewIds.content_bg;
      ImageView contentBg = ViewBindings.findChildViewById(rootView, id);
      if (contentBg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.countDown;
      TextView countDown = ViewBindings.findChildViewById(rootView, id);
      if (countDown == null) {
        break missingId;
      }

      id = AppResources.ViewIds.current_num;
      TextView currentNum = ViewBindings.findChildViewById(rootView, id);
      if (currentNum == null) {
        break missingId;
      }

      id = AppResources.ViewIds.icon_head;
      ImageView iconHead = ViewBindings.findChildViewById(rootView, id);
      if (iconHead == null) {
        break missingId;
      }

      id = AppResources.ViewIds.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.target_num;
      TextView targetNum = ViewBindings.findChildViewById(rootView, id);
      if (targetNum == null) {
        break missingId;
      }

      id = AppResources.ViewIds.task_progress;
      ConstraintLayout taskProgress = ViewBindings.findChildViewById(rootView, id);
      if (taskProgress == null) {
        break missingId;
      }

      id = AppResources.ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views.
      return new LayoutErlangMissionEntryBinding((ConstraintLayout) rootView, bottomBg, container,
          content, contentBg, countDown, currentNum, iconHead, progressBar, targetNum, taskProgress,
          title);
    }
    // Reached only through a break; getResourceName turns the integer id into its readable
    // resource name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
