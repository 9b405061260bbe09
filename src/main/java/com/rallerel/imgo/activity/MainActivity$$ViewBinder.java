package com.rallerel.imgo.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallerel.imgo.activity.inter.R;
import com.cyvenor.widget.MgViewPager;

/**
 * Binder for MainActivity.
 */

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // View id -> [R.id.flSplash] from com.rallerel.imgo.activity.MainActivity with type [android.widget.FrameLayout]
    target.flSplash = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.flSplash, "field 'flSplash'"), R.id.flSplash, "field 'flSplash'");
    // View id -> [R.id.rlChannel] from com.rallerel.imgo.activity.MainActivity with type [android.widget.RelativeLayout]
    target.rlChannel = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlChannel, "field 'rlChannel'"), R.id.rlChannel, "field 'rlChannel'");
    // View id -> [R.id.ivChannel] from com.rallerel.imgo.activity.MainActivity with type [android.widget.ImageView]
    target.ivChannel = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivChannel, "field 'ivChannel'"), R.id.ivChannel, "field 'ivChannel'");
    // View id -> [R.id.rlAd] from com.rallerel.imgo.activity.MainActivity with type [android.widget.RelativeLayout]
    target.rlAd = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlAd, "field 'rlAd'"), R.id.rlAd, "field 'rlAd'");
    // View id -> [R.id.ivAd] from com.rallerel.imgo.activity.MainActivity with type [android.widget.ImageView]
    target.ivAd = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivAd, "field 'ivAd'"), R.id.ivAd, "field 'ivAd'");
    // View id -> [R.id.llSkip] from com.rallerel.imgo.activity.MainActivity with type [android.widget.LinearLayout]
    target.llSkip = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llSkip, "field 'llSkip'"), R.id.llSkip, "field 'llSkip'");
    // View id -> [R.id.rlShowMore] from com.rallerel.imgo.activity.MainActivity with type [android.widget.RelativeLayout]
    target.rlShowMore = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlShowMore, "field 'rlShowMore'"), R.id.rlShowMore, "field 'rlShowMore'");
    // View id -> [R.id.tvShowMore] from com.rallerel.imgo.activity.MainActivity with type [android.widget.TextView]
    target.tvShowMore = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvShowMore, "field 'tvShowMore'"), R.id.tvShowMore, "field 'tvShowMore'");
    // View id -> [R.id.flGuide] from com.rallerel.imgo.activity.MainActivity with type [android.widget.FrameLayout]
    target.flGuide = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.flGuide, "field 'flGuide'"), R.id.flGuide, "field 'flGuide'");
    // View id -> [R.id.vpGuide] from com.rallerel.imgo.activity.MainActivity with type [com.cyvenor.widget.MgViewPager]
    target.vpGuide = (MgViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vpGuide, "field 'vpGuide'"), R.id.vpGuide, "field 'vpGuide'");
    // View id -> [R.id.rgGuide] from com.rallerel.imgo.activity.MainActivity with type [android.widget.RadioGroup]
    target.rgGuide = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.rgGuide, "field 'rgGuide'"), R.id.rgGuide, "field 'rgGuide'");
    // View id -> [R.id.btnStart] from com.rallerel.imgo.activity.MainActivity with type [android.widget.Button]
    target.btnStart = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btnStart, "field 'btnStart'"), R.id.btnStart, "field 'btnStart'");
    // View id -> [R.id.rlSkipGuide] from com.rallerel.imgo.activity.MainActivity with type [android.widget.RelativeLayout]
    target.rlSkipGuide = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlSkipGuide, "field 'rlSkipGuide'"), R.id.rlSkipGuide, "field 'rlSkipGuide'");
  }

  @Override
  public void unbind(final T target) {
    target.flSplash = null;
    target.rlChannel = null;
    target.ivChannel = null;
    target.rlAd = null;
    target.ivAd = null;
    target.llSkip = null;
    target.rlShowMore = null;
    target.tvShowMore = null;
    target.flGuide = null;
    target.vpGuide = null;
    target.rgGuide = null;
    target.btnStart = null;
    target.rlSkipGuide = null;
  }
}
