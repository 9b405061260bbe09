/*
 * Connects UpgcHomePageFragment's view fields and click handlers to a layout. The constructor
 * looks up each view by id in source, type-checks it and stores it on the fragment. It wraps back,
 * share, follow and the three description views in debouncing click listeners that call the
 * fragment's handler methods. unbind can run only once; it nulls every field and removes those
 * listeners.
 */
package com.cyvenor.ui.upgc;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.widget.GlideCircleImageView;
import com.rallerel.imgo.widget.ProgressWheel;
import com.rallerel.imgo.widget.RoundRectCheckButton;
import com.cyvenor.widget.MgViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class UpgcHomePageFragment_ViewBinding implements Unbinder {
  private UpgcHomePageFragment target;

  /**
   * The clickable views are kept here, apart from the fragment's own fields, because unbind nulls
   * the fragment fields before it removes the listeners.
   */
  private View viewLlBack;

  private View viewLlShare;

  private View viewBtnFollow;

  private View viewLlDesc;

  private View viewTvDesc;

  private View viewIvExpand;

  /**
   * Each findRequired call throws IllegalStateException, quoting the field text passed in, when
   * the id is missing from source. castView throws the same way on a wrong view type. Layout
   * changes therefore fail at bind time rather than later.
   */
  @UiThread
  public UpgcHomePageFragment_ViewBinding(final UpgcHomePageFragment target, View source) {
    this.target = target;

    View view;
    target.llCoordinator = Utils.findRequiredViewAsType(source, R.id.llCoordinator, "field 'llCoordinator'", CoordinatorLayout.class);
    target.vStatusBarShadow = Utils.findRequiredView(source, R.id.vStatusBarShadow, "field 'vStatusBarShadow'");
    view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onBackClick'");
    target.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
    // ButterKnife's debouncing listener ignores a click that arrives before its posted re-enable
    // runs. That block is shared by all such listeners, so quick repeat taps call only one
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llShare, "field 'llShare' and method 'onShareClick'");
    target.llShare = Utils.castView(view, R.id.llShare, "field 'llShare'", LinearLayout.class);
    viewLlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
    // This id comes from com.cyvenor.apm.R rather than the app's R, so the layout must keep a view
    // under that constant or binding throws.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.cyvenor.apm.R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llAppBar = Utils.findRequiredViewAsType(source, R.id.llAppBar, "field 'llAppBar'", AppBarLayout.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.ivTop, "field 'ivTop'", ImageView.class);
    target.ivTopBlur = Utils.findRequiredViewAsType(source, R.id.ivTopBlur, "field 'ivTopBlur'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", GlideCircleImageView.class);
    target.ivAvatarSign = Utils.findRequiredViewAsType(source, R.id.ivAvatarSign, "field 'ivAvatarSign'", GlideCircleImageView.class);
    // The field is tvNickName but the id is tvNickname; renaming either side must keep this
    // pairing.
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'tvNickName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnFollow, "field 'btnFollow' and method 'onFollowClick'");
    target.btnFollow = Utils.castView(view, R.id.btnFollow, "field 'btnFollow'", RoundRectCheckButton.class);
    viewBtnFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowClick();
      }
    });
    target.tvFollowCount = Utils.findRequiredViewAsType(source, R.id.tvFollowCount, "field 'tvFollowCount'", TextView.class);
    // llDesc, tvDesc and ivExpand all call onDescClick with the clicked view. The handler gets the
    // same call from each of them and can tell them apart only through that argument.
    view = Utils.findRequiredView(source, R.id.llDesc, "field 'llDesc' and method 'onDescClick'");
    target.llDesc = Utils.castView(view, R.id.llDesc, "field 'llDesc'", LinearLayout.class);
    viewLlDesc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDescClick(p0);
      }
    });
    // Like tvTitle, this id comes from another module's R class, and so do the ids for ivExpand,
    // vpPager and progressWheel.
    view = Utils.findRequiredView(source, com.cyvenor.personalcenter.R.id.tvDesc, "field 'tvDesc' and method 'onDescClick'");
    target.tvDesc = Utils.castView(view, com.cyvenor.personalcenter.R.id.tvDesc, "field 'tvDesc'", TextView.class);
    viewTvDesc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDescClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.rallerel.player.R.id.ivExpand, "field 'ivExpand' and method 'onDescClick'");
    target.ivExpand = Utils.castView(view, com.rallerel.player.R.id.ivExpand, "field 'ivExpand'", ImageView.class);
    viewIvExpand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDescClick(p0);
      }
    });
    target.stlChannel = Utils.findRequiredViewAsType(source, R.id.stlChannel, "field 'stlChannel'", SmartTabLayout.class);
    target.vpPager = Utils.findRequiredViewAsType(source, com.cyvenor.personalcenter.R.id.vpPager, "field 'vpPager'", MgViewPager.class);
    target.progressWheel = Utils.findRequiredViewAsType(source, com.cyvenor.apm.R.id.progressWheel, "field 'progressWheel'", ProgressWheel.class);
    target.llTab = Utils.findRequiredViewAsType(source, R.id.llTab, "field 'llTab'", LinearLayout.class);
  }

  /**
   * The target is nulled before the fields, so a second call hits the check and throws instead of
   * clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    UpgcHomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCoordinator = null;
    target.vStatusBarShadow = null;
    target.llBack = null;
    target.llShare = null;
    target.tvTitle = null;
    target.llAppBar = null;
    target.ivTop = null;
    target.ivTopBlur = null;
    target.ivAvatar = null;
    target.ivAvatarSign = null;
    target.tvNickName = null;
    target.btnFollow = null;
    target.tvFollowCount = null;
    target.llDesc = null;
    target.tvDesc = null;
    target.ivExpand = null;
    target.stlChannel = null;
    target.vpPager = null;
    target.progressWheel = null;
    target.llTab = null;

    // Removing the listeners matters because each anonymous listener holds the final target
    // reference. Left in place, they would keep the fragment reachable through its views after
    // unbind.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewLlShare.setOnClickListener(null);
    viewLlShare = null;
    viewBtnFollow.setOnClickListener(null);
    viewBtnFollow = null;
    viewLlDesc.setOnClickListener(null);
    viewLlDesc = null;
    viewTvDesc.setOnClickListener(null);
    viewTvDesc = null;
    viewIvExpand.setOnClickListener(null);
    viewIvExpand = null;
  }
}
