/*
 * Hosts a segmented tab strip above a view pager that shows a live room's rankings. onInitializeUI
 * reads the activity id, camera id and tab list from the arguments and shows the tab names as
 * segment titles. It then links the strip and the pager in both directions and installs an adapter
 * that builds one page per tab. The ids and tabs are read before the adapter is set, because the
 * adapter reads them back from this fragment's fields when it creates pages.
 */
package com.cyvenor.ui.liveroom.detail.fragment.rank;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.base.BaseFragment2;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.liveroom.bean.LiveConfigEntity;
import com.cyvenor.widget.MgViewPager;
import com.cyvenor.widget.tablayout.SegmentTabLayout;

import java.util.ArrayList;
import java.util.List;

public class LiveRankListFragment extends BaseFragment2 {

    @BindView(R.id.tabLayout)
    SegmentTabLayout mTabLayout;
    @BindView(com.cyvenor.personalcenter.R.id.vpPager)
    MgViewPager mViewPager;

    /**
     * Passed on to each ranking page in its arguments; null when the argument is missing.
     */
    public String activityId;
    public String cameraId;
    /**
     * Tab entries taken from the "bundle_tab_data" argument; null when there are no arguments or
     * no tab data, which leaves zero pages.
     */
    List<LiveConfigEntity.TabsBean.ListBean> tabs;

    /**
     * Filled lazily by the pager adapter and reused for later requests.
     */
    LiveRankStarListFragment starFragment;
    LiveRankDevoteListFragment devoteFragment;

    /**
     * Titles follow the order of tabs, so a segment index and a page index refer to the same tab.
     */
    private List<String> mTabTitles = new ArrayList<>();

    @Override
    protected boolean needNightModeChangeState() {
        return true;
    }

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.fragment_live_rank_list;
    }

    @WithTryCatchRuntime
    @Override
    protected void onInitializeUI(@NonNull View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        if(getArguments()!=null){
            activityId = getArguments().getString("bundle_activity_id");
            cameraId = getArguments().getString("bundle_camera_id");
            LiveConfigEntity.TabsBean tabData = (LiveConfigEntity.TabsBean) getArguments().getSerializable("bundle_tab_data");
            if(tabData !=null){
                tabs = tabData.list;
            }
        }

        // When there are no tabs, the strip gets no titles and the adapter reports no pages.
        if (tabs != null && tabs.isEmpty() == false) {
            for (LiveConfigEntity.TabsBean.ListBean tab : tabs) {
                mTabTitles.add(tab.name);
            }
            final int tabsSize = mTabTitles.size();
           mTabLayout.setTabData(mTabTitles.toArray(new String[tabsSize]));
        }

        mTabLayout.setOnTabSelectListener(new LiveRankListFragment$1(this));
        mViewPager.setTouchAllowed(true);
        mViewPager.addOnPageChangeListener(new LiveRankListFragment$2(this));
        // The child fragment manager ties the pages to this fragment's lifecycle.
        mViewPager.setAdapter(new LiveRankListFragment$3(this, getChildFragmentManager()));
        mViewPager.setCurrentItem(0);
    }


}
