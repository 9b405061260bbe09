/*
 * Binds a confirmation dialog layout: a LinearLayout root with cancel and confirm text views, a
 * content text, a title text and a line view. The inflate overloads create the root, optionally
 * add it to a parent, and call bind. bind resolves the five children in order and constructs the
 * holder only after every lookup succeeds. If a child is absent, bind throws a
 * NullPointerException built from that child's resource name.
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

import app.res.ResourceIds;

public final class NbDialogConfirmFilmShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Here the cancel id must be a TextView, while the no-Wi-Fi tip binding takes the same id as a
   * plain View; the id is shared, but the expected type is set per layout.
   */
  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView title;

  /**
   * Plain View, so no widget type is required of the view under view_line.
   */
  @NonNull
  public final View viewLine;

  private NbDialogConfirmFilmShareBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancel, @NonNull TextView confirm, @NonNull TextView content,
      @NonNull TextView title, @NonNull View viewLine) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.content = content;
    this.title = title;
    this.viewLine = viewLine;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbDialogConfirmFilmShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbDialogConfirmFilmShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true calls addView on parent, so parent must be non-null in that case.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_dialog_confirm_film_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbDialogConfirmFilmShareBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its id.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Last of the five lookups; reaching the constructor means cancel, confirm, content and
      // title were all found first.
      id = ResourceIds.ViewIds.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the root is any other view type.
      return new NbDialogConfirmFilmShareBinding((LinearLayout) rootView, cancel, confirm, content,
          title, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
