/*
 * Holds typed references to the views of one inflated layout, so callers reach them as fields
 * instead of repeated id lookups. Either inflate overload inflates the layout resource and passes
 * the result to bind. Bind finds each required view by id below the root and builds the instance
 * through the private constructor. If any lookup fails, bind throws instead of returning a partly
 * filled binding, so every field is non-null once an instance exists.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

public final class NbLayoutPlayerBarrageKeywordsViewBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView barrageKeywordsRvKeywords;

  @NonNull
  public final TextView barrageKeywordsTvAddBtn;

  @NonNull
  public final ImageView barrageKeywordsTvBack;

  @NonNull
  public final TextView barrageKeywordsTvCount;

  @NonNull
  public final View barrageKeywordsVDivider;

  @NonNull
  public final TextView barrageTvTips;

  /**
   * This is the same object as rootView, cast in bind, not a separate child, so changes made
   * through either reference affect one view.
   */
  @NonNull
  public final LinearLayout llRootView;

  @NonNull
  public final LinearLayout llTagKeyword;

  @NonNull
  public final LinearLayout llTagUser;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvBlackNames;

  @NonNull
  public final TextView tvSomePoints;

  @NonNull
  public final View viewTagKeyword;

  @NonNull
  public final View viewTagUser;

  /**
   * Private, so bind is the only way to create an instance, which keeps the guarantee that no
   * field is null.
   */
  private NbLayoutPlayerBarrageKeywordsViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView barrageKeywordsRvKeywords,
      @NonNull TextView barrageKeywordsTvAddBtn, @NonNull ImageView barrageKeywordsTvBack,
      @NonNull TextView barrageKeywordsTvCount, @NonNull View barrageKeywordsVDivider,
      @NonNull TextView barrageTvTips, @NonNull LinearLayout llRootView,
      @NonNull LinearLayout llTagKeyword, @NonNull LinearLayout llTagUser,
      @NonNull RelativeLayout rlContainer, @NonNull TextView tvBlackNames,
      @NonNull TextView tvSomePoints, @NonNull View viewTagKeyword, @NonNull View viewTagUser) {
    this.rootView = rootView;
    this.barrageKeywordsRvKeywords = barrageKeywordsRvKeywords;
    this.barrageKeywordsTvAddBtn = barrageKeywordsTvAddBtn;
    this.barrageKeywordsTvBack = barrageKeywordsTvBack;
    this.barrageKeywordsTvCount = barrageKeywordsTvCount;
    this.barrageKeywordsVDivider = barrageKeywordsVDivider;
    this.barrageTvTips = barrageTvTips;
    this.llRootView = llRootView;
    this.llTagKeyword = llTagKeyword;
    this.llTagUser = llTagUser;
    this.rlContainer = rlContainer;
    this.tvBlackNames = tvBlackNames;
    this.tvSomePoints = tvSomePoints;
    this.viewTagKeyword = viewTagKeyword;
    this.viewTagUser = viewTagUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the inflated root gets no layout params from any parent
   * until a caller adds it somewhere.
   */
  @NonNull
  public static NbLayoutPlayerBarrageKeywordsViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Giving a parent with attachToRoot false lets the inflater build layout params suited to that
   * parent without attaching the view; attaching is done separately below.
   */
  @NonNull
  public static NbLayoutPlayerBarrageKeywordsViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nb_layout_player_barrage_keywords_view, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root passed in must be a LinearLayout holding every view id looked up below; a root of
   * another type fails at the cast with a ClassCastException.
   */
  @NonNull
  public static NbLayoutPlayerBarrageKeywordsViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return, and leaves id set
    // to the view that was not found.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, so only the first missing view is
      // reported even if several are absent.
      id = R.id.barrage_keywords_rv_keywords;
      RecyclerView barrageKeywordsRvKeywords = ViewBindings.findChildViewById(rootView, id);
      if (barrageKeywordsRvKeywords == null) {
        break missingId;
      }

      id = R.id.barrage_keywords_tv_add_btn;
      TextView barrageKeywordsTvAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (barrageKeywordsTvAddBtn == null) {
        break missingId;
      }

      id = R.id.barrage_keywords_tv_back;
      ImageView barrageKeywordsTvBack = ViewBindings.findChildViewById(rootView, id);
      if (barrageKeywordsTvBack == null) {
        break missingId;
      }

      id = R.id.barrage_keywords_tv_count;
      TextView barrageKeywordsTvCount = ViewBindings.findChildViewById(rootView, id);
      if (barrageKeywordsTvCount == null) {
        break missingId;
      }

      id = R.id.barrage_keywords_v_divider;
      View barrageKeywordsVDivider = ViewBindings.findChildViewById(rootView, id);
      if (barrageKeywordsVDivider == null) {
        break missingId;
      }

      id = R.id.barrage_tv_tips;
      TextView barrageTvTips = ViewBindings.findChildViewById(rootView, id);
      if (barrageTvTips == null) {
        break missingId;
      }

      // The root is cast rather than looked up because findChildViewById searches only below the
      // given view and would not match the root itself.
      LinearLayout llRootView = (LinearLayout) rootView;

      id = R.id.ll_tag_keyword;
      LinearLayout llTagKeyword = ViewBindings.findChildViewById(rootView, id);
      if (llTagKeyword == null) {
        break missingId;
      }

      id = R.id.ll_tag_user;
      LinearLayout llTagUser = ViewBindings.findChildViewById(rootView, id);
      if (llTagUser == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.tv_black_names;
      TextView tvBlackNames = ViewBindings.findChildViewById(rootView, id);
      if (tvBlackNames == null) {
        break missingId;
      }

      id = R.id.tv_some_points;
      TextView tvSomePoints = ViewBindings.findChildViewById(rootView, id);
      if (tvSomePoints == null) {
        break missingId;
      }

      id = R.id.view_tag_keyword;
      View viewTagKeyword = ViewBindings.findChildViewById(rootView, id);
      if (viewTagKeyword == null) {
        break missingId;
      }

      id = R.id.view_tag_user;
      View viewTagUser = ViewBindings.findChildViewById(rootView, id);
      if (viewTagUser == null) {
        break missingId;
      }

      return new NbLayoutPlayerBarrageKeywordsViewBinding((LinearLayout) rootView,
          barrageKeywordsRvKeywords, barrageKeywordsTvAddBtn, barrageKeywordsTvBack,
          barrageKeywordsTvCount, barrageKeywordsVDivider, barrageTvTips, llRootView, llTagKeyword,
          llTagUser, rlContainer, tvBlackNames, tvSomePoints, viewTagKeyword, viewTagUser);
    }
    // For example, if the add button is absent, id still holds R.id.barrage_keywords_tv_add_btn,
    // and getResourceName turns it into a readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
