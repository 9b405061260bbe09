/*
 * Supplies one page per configured rank tab and picks each page's fragment by the tab's key,
 * passing the parent's activity and camera ids as arguments. The star and devote fragments are
 * cached on the parent, so each is built only once per parent.
 */
package com.cyvenor.ui.audioroom.detail.fragment.rank;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.liveroom.bean.LiveConfigEntity;

class AudioLiveRankListFragment$3 extends FragmentPagerAdapter {
  final AudioLiveRankListFragment fragment;

  AudioLiveRankListFragment$3(AudioLiveRankListFragment fragment, FragmentManager manager) {
    super(manager);
    this.fragment = fragment;
  }

  @Override
  @WithTryCatchRuntime
  public Fragment getItem(int position) {
    Bundle bundle = new Bundle();
    bundle.putString("bundle_activity_id",  fragment.activityId);
    bundle.putString("bundle_camera_id",  fragment.cameraId);
    // A null, empty or out-of-range tab list falls through to a blank Fragment rather than
    // throwing.
    if ( fragment.tabs != null && ! fragment.tabs.isEmpty() && position >= 0 && position <  fragment.tabs.size()) {
      LiveConfigEntity.TabsBean.ListBean bean =  fragment.tabs.get(position);
      // With tabs keyed rankdevote then rankstart, position 0 yields the devote list and position
      // 1 the star list; any other key gets a blank page.
      if (TextUtils.equals("rankstart", bean.key)) {
        if (fragment.starFragment == null) {
           fragment.starFragment = new AudioLiveRankStarListFragment();
           fragment.starFragment.setArguments(bundle);
        }
        return  fragment.starFragment;
      } else if (TextUtils.equals("rankdevote", bean.key)) {
        if (fragment.devoteFragment == null) {
           fragment.devoteFragment = new AudioLiveRankDevoteListFragment();
           fragment.devoteFragment.setArguments(bundle);
        }
        return  fragment.devoteFragment;
      }
    }
    return new Fragment();
  }

  @Override
  public int getCount() {
    // Read live from the parent, so the count is zero when no tab data arrived.
    return  fragment.tabs == null ? 0 :  fragment.tabs.size();
  }
}
