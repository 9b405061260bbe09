/*
 * Gives typed access to the vote entry layout's views. inflate creates the tree and hands it to
 * bind. bind finds the image child and then the gradient text child, in that order, and stores
 * them with the root. The root ConstraintLayout is stored twice, as rootView and as voteContainer,
 * so both fields point at the same object. The first missing lookup throws a NullPointerException
 * naming its resource.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.live.erlang.widget.ErlangGradientTextView;

import s8.AppResources;

public final class LayoutErlangVoteEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ErlangGradientTextView time;

  /**
   * Same object as rootView. bind takes it from a cast of the root, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout voteContainer;

  private LayoutErlangVoteEntryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img,
      @NonNull ErlangGradientTextView time, @NonNull ConstraintLayout voteContainer) {
    this.rootView = rootView;
    this.img = img;
    this.time = time;
    this.voteContainer = voteContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErlangVoteEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErlangVoteEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached, so the root view is returned. It is added to parent below
    // only on request, and that requires a non-null parent.
    View root = inflater.inflate(AppResources.layout.layout_erlang_vote_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErlangVoteEntryBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labeled block to the shared error path, with id still
    // set to the missing view. For example, if img is found but time is not, id equals
    // AppResources.id.time and the message names that entry.
    missingId: {
      id = AppResources.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = AppResources.id.time;
      ErlangGradientTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The container is the root itself. findChildViewById searches only the root's descendants,
      // never the root, so the container is taken by cast instead.
      ConstraintLayout voteContainer = (ConstraintLayout) rootView;

      return new LayoutErlangVoteEntryBinding((ConstraintLayout) rootView, img, time, voteContainer
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
