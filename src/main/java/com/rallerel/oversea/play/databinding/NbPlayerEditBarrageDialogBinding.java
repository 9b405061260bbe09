/*
 * Binds a dialog layout whose LinearLayout root holds an EditText and a TextView, with the root
 * also exposed as rootLayout. bind looks up the edit field, takes the root as rootLayout, then
 * looks up the text view. It returns the binding only when both children are present, and
 * otherwise throws NullPointerException naming the first one missing. inflate loads the layout and
 * delegates to bind.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class NbPlayerEditBarrageDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etEditKeywords;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvAddKeywordsBtn;

  /**
   * Private; bind is the only caller, and it passes the same object for rootView and rootLayout.
   */
  private NbPlayerEditBarrageDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etEditKeywords, @NonNull LinearLayout rootLayout,
      @NonNull TextView tvAddKeywordsBtn) {
    this.rootView = rootView;
    this.etEditKeywords = etEditKeywords;
    this.rootLayout = rootLayout;
    this.tvAddKeywordsBtn = tvAddKeywordsBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbPlayerEditBarrageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbPlayerEditBarrageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout parameters only; the attach step below needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_player_edit_barrage_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbPlayerEditBarrageDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // et_edit_keywords is checked first, so if both children are missing, the message names it
      // rather than tv_add_keywords_btn.
      id = ResourceIds.ViewIds.et_edit_keywords;
      EditText etEditKeywords = ViewBindings.findChildViewById(rootView, id);
      if (etEditKeywords == null) {
        break missingId;
      }

      // The root layout itself is the dialog's root layout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // Unlike rootLayout, this view must be found among the root's descendants, so it can trigger
      // the missing-view error.
      id = ResourceIds.ViewIds.tv_add_keywords_btn;
      TextView tvAddKeywordsBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvAddKeywordsBtn == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for a root that is not a LinearLayout; getRoot()
      // and rootLayout return the same view.
      return new NbPlayerEditBarrageDialogBinding((LinearLayout) rootView, etEditKeywords,
          rootLayout, tvAddKeywordsBtn);
    }
    // id still holds the lookup that returned null, which becomes the resource name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
