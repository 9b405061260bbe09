/*
 * Hosts a segmented tab bar over a swipeable pager that shows the audio room's star and devote
 * rankings. During UI setup it reads the activity id, camera id and tab list from its arguments
 * and fills the bar with the tab names. It then links bar and pager in both directions through two
 * listeners. Last, it gives the pager an adapter that reads the tabs and ids back from this
 * fragment and caches the two child rank fragments here.
 */
package com.cyvenor.ui.audioroom.detail.fragment.rank;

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

public class AudioLiveRankListFragment extends BaseFragment2 {

    @BindView(R.id.tabLayout)
    SegmentTabLayout mTabLayout;
    @BindView(com.cyvenor.personalcenter.R.id.vpPager)
    MgViewPager mViewPager;

    public String activityId;
    public String cameraId;
    /**
     * Null when no tab data was passed; the adapter then reports no pages.
     */
    List<LiveConfigEntity.TabsBean.ListBean> tabs;
    private List<String> tabTitles = new ArrayList<>();

    AudioLiveRankStarListFragment starFragment;
    AudioLiveRankDevoteListFragment devoteFragment;

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.fragment_audio_live_rank_list;
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeUI(@NonNull View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        if (getArguments() != null) {
            activityId = getArguments().getString("bundle_activity_id");
            cameraId = getArguments().getString("bundle_camera_id");
            // The tab list arrives as a serialized TabsBean under bundle_tab_data, and only its
            // list is kept.
            LiveConfigEntity.TabsBean tabsBean = (LiveConfigEntity.TabsBean) getArguments().getSerializable("bundle_tab_data");
            if (tabsBean != null) {
                tabs = tabsBean.list;
            }
        }
        if (tabs != null && !tabs.isEmpty()) {
            for (LiveConfigEntity.TabsBean.ListBean bean : tabs) {
                tabTitles.add(bean.name);
            }
            int size = tabTitles.size();
            // Titles follow tab order, so bar segment i names the page the adapter builds for tab
            // i.
            mTabLayout.setTabData(tabTitles.toArray(new String[size]));
        }
        mTabLayout.setOnTabSelectListener(new AudioLiveRankListFragment$1(this));

        mViewPager.setTouchAllowed(true);
        mViewPager.addOnPageChangeListener(new AudioLiveRankListFragment$2(this));
        // The adapter is set after tabs are read because its page count and page choice both come
        // from tabs.
        mViewPager.setAdapter(new AudioLiveRankListFragment$3(this, getChildFragmentManager()));
        mViewPager.setCurrentItem(0);
    }

    @Override
    protected boolean needNightModeChangeState() {
        return true;
    }
}
