/*
 * Binds an info item: a foldable intro text, a label recycler, a main title and a news title under
 * a LinearLayout root. Each inflate overload ends in bind, which checks the four children by id in
 * order. It throws a NullPointerException naming the first one missing, so a binding is only
 * created when all views exist.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.play.velvivex.module.playinfo.widget.NBIntroTextView;

import app.res.ResourceIds;

public final class NbVodInfoItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as NBIntroTextView, so the view with this id must be of that class or the assignment in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final NBIntroTextView foldIntroText;

  @NonNull
  public final RecyclerView labelRecycler;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final TextView newsTitle;

  private NbVodInfoItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull NBIntroTextView foldIntroText, @NonNull RecyclerView labelRecycler,
      @NonNull TextView mainTitle, @NonNull TextView newsTitle) {
    this.rootView = rootView;
    this.foldIntroText = foldIntroText;
    this.labelRecycler = labelRecycler;
    this.mainTitle = mainTitle;
    this.newsTitle = newsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbVodInfoItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbVodInfoItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the attach below is done by hand and needs a
    // non-null parent.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_vod_info_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbVodInfoItemLayoutBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // For example, if fold_intro_text and label_recycler are found but main_title is not, id holds
    // main_title at the break and news_title is never looked up.
    missingId: {
      id = ResourceIds.ViewIds.fold_intro_text;
      NBIntroTextView foldIntroText = ViewBindings.findChildViewById(rootView, id);
      if (foldIntroText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.label_recycler;
      RecyclerView labelRecycler = ViewBindings.findChildViewById(rootView, id);
      if (labelRecycler == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.main_title;
      TextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.news_title;
      TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new NbVodInfoItemLayoutBinding((LinearLayout) rootView, foldIntroText, labelRecycler,
          mainTitle, newsTitle);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
