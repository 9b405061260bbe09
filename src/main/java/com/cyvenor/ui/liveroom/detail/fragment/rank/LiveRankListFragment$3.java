/*
 * Supplies the view pager's pages from the fragment's tab list. Each position's tab key picks a
 * ranking fragment, which is created once and kept on the outer fragment. Both ranking fragments
 * receive the same arguments carrying the activity and camera ids. A position whose key matches
 * neither ranking key, or that falls outside the list, gets an empty Fragment.
 */
package com.cyvenor.ui.liveroom.detail.fragment.rank;

import android.os.Bundle;
import android.text.TextUtils;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.liveroom.bean.LiveConfigEntity;

class LiveRankListFragment$3 extends androidx.fragment.app.FragmentPagerAdapter {

  final LiveRankListFragment  fragment ;

  LiveRankListFragment$3(final LiveRankListFragment fragment,final androidx.fragment.app.FragmentManager fragmentManager) {
    super(fragmentManager);
    this.fragment= fragment;
  }

  @Override
  @WithTryCatchRuntime
  public androidx.fragment.app.Fragment getItem(int position){
    try{
      Bundle bundle = new Bundle();
      bundle.putString("bundle_activity_id",fragment.activityId);
      bundle.putString("bundle_camera_id",fragment.cameraId);
      // With tab keys "rankstart" then "rankdevote", position 0 returns the star list and position
      // 1 the devote list; with null or empty tabs, getCount is 0.
      if(fragment.tabs!=null && fragment.tabs.isEmpty()==false){
          if(position >=0 && position < fragment.tabs.size()){
              LiveConfigEntity.TabsBean.ListBean tabData = fragment.tabs.get(position);
              if(TextUtils.equals("rankstart",tabData.key)){
                  // Cached on the outer fragment, so a repeated getItem for this key returns the
                  // same instance instead of a new one.
                  if(fragment.starFragment==null){
                      fragment.starFragment = new LiveRankStarListFragment();
                      fragment.starFragment.setArguments(bundle);
                  }
                  return fragment.starFragment;
              }

              if(TextUtils.equals("rankdevote",tabData.key)){
                  if(fragment.devoteFragment==null){
                      fragment.devoteFragment = new LiveRankDevoteListFragment();
                      fragment.devoteFragment.setArguments(bundle);
                  }
                  return fragment.devoteFragment;
              }
          }
      }
      // The blank fallback page keeps the page count equal to the tab count even when a key is
      // unknown.
      return new androidx.fragment.app.Fragment();
} catch (Throwable  throwable){
      throw   rethrowUnchecked(throwable);
    }
  }

  @Override
  public int getCount(){
    // Null tabs count as zero pages, matching the null check in getItem.
    return   fragment.tabs == null ? 0 : fragment.tabs.size();
  }

  private static final <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable throwable) throws T {
    throw   (T)    throwable;
  }

}
