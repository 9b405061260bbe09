/*
 * Shows the daily broadcast schedule as a row of tabs over a swipeable pager, with one page per
 * data entry returned by the schedule config request. onInitializeUI reads the schedule id from
 * the intent and calls loadConfig. On success, applyData stores the response's entries in
 * dataBeans and calls setupPager. setupPager builds the tab views through TabViewCreator, creates
 * one PlaybillDailyBroadcastFragment per entry, and moves to the entry flagged as selected.
 * TabViewCreator keeps the tab views it creates so the page listener can move the highlight, and
 * onDestroy empties that cache.
 */
package com.cyvenor.ui.channel.playbill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallerel.imgo.TrackedField;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.cyvenor.net.entity.PlaybillDailyBroadcastEntity;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.pv.lob.BasePvLob;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.widget.MgViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 节目单-今日直播
 */
public class PlaybillDailyBroadcastActivity extends BaseActivity {

    /**
     * Intent extra key for the schedule id; start() always writes it, using 0 when no id is given.
     */
    public static final String EXTRA_PBID = "extra_pbid";

    @BindView(R.id.stTabLayout)
    public SmartTabLayout mTabLayout;
    @BindView(com.cyvenor.personalcenter.R.id.vpPager)
    public MgViewPager mViewPager;
    /**
     * Schedule id read from the intent; it stays 0 when the extra is absent, and loadConfig sends
     * it only when it is positive.
     */
    @TrackedField
    private int pbid;   //节目表id

    /**
     * One entry per tab and page; replaced on every successful response, and null when the
     * response itself is null.
     */
    @TrackedField
    private List<PlaybillDailyBroadcastEntity.DataBean> dataBeans;
    //listener
    private UserManager.UserInfoListener userInfoListener;
    /**
     * Replaced by each setupPager call; the page listener and the initial selection loop both move
     * the highlight through it.
     */
    private TabViewCreator tabViewCreator;//标签


    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_playbill_daily_broadcast;
    }

    @Override
    protected void onInitializeUI(@Nullable Bundle savedInstanceState) {
        super.onInitializeUI(savedInstanceState);
        if (getIntent() != null) {
            // getIntExtra falls back to 0, which loadConfig treats as no id.
            pbid = getIntent().getIntExtra(EXTRA_PBID, 0);
        }

        // When invoked, reruns loadConfig, so a fresh response rebuilds the tabs and pages.
        userInfoListener = new UserManager.UserInfoListener() {
            @Override
            public void onUserInfoChanged(@Nullable UserInfo userInfo) {
                loadConfig();
            }
        };
        loadConfig();
    }

    @Override
    protected void onResume() {
        super.onResume();
        String vid = "";
        String plsrc = "";
        com.rallerel.mpdt.PageTracker.onPageResume(vid, plsrc);
        // pv 上报
        ReportManager.getInstance().reportPv(vid, new BasePvLob());
    }

    @Override
    protected void onDestroy() {
        // Drops the cached tab views so the provider no longer holds them after the activity ends.
        if (tabViewCreator != null) {
            tabViewCreator.clearViews();
        }
        // Nulling the field after removal keeps a repeated destroy from removing it twice.
        if (userInfoListener != null) {
            UserManager.getInstance().removeUserInfoListener(userInfoListener);
            userInfoListener = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.llBackView})
    public void onClick(View v) {
        if (v.getId() == com.cyvenor.live.R.id.llBackView) {
            finish();
        }
    }

    private void setupPager() {
        // With no entries, no tabs or pages are built and the pager keeps whatever it already had.
        if (dataBeans == null || dataBeans.isEmpty()) {
            return;
        }
        //创建标签
        tabViewCreator = new TabViewCreator(this, dataBeans);
        // Must come before setViewPager below, because the tab layout creates its tabs through
        // this provider when it is given the pager.
        mTabLayout.setCustomTabView(tabViewCreator);
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Out-of-range positions yield no fragment; the count below keeps valid positions
                // within the list.
                if (position < 0 || position >= dataBeans.size()) {
                    return null;
                }
                PlaybillDailyBroadcastEntity.DataBean dataBean = dataBeans.get(position);
                PlaybillDailyBroadcastFragment fragment = new PlaybillDailyBroadcastFragment();
                // Each page receives only its own entry's list; the fragment stores that same
                // list, so it shares item objects with dataBeans.
                fragment.setDataList(dataBean.dataList);
                return fragment;
            }

            @Override
            public int getCount() {
                // Reads the field on every call, so a later response that sets it to null reports
                // zero pages.
                return dataBeans == null ? 0 : dataBeans.size();
            }

        });
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Keeps the tab highlight in step with swipes and tab taps.
            @Override
            public void onPageSelected(int position) {
                //改变标签选中状态
                if (tabViewCreator != null) {
                    tabViewCreator.highlightSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mTabLayout.setViewPager(mViewPager);
        // Opens on the first entry whose selected flag is 1; for flags [0, 1, 1] the pager opens
        // on index 1. highlightSelected is also called directly because setCurrentItem on the page
        // that is already current, such as index 0, does not fire onPageSelected. If no entry is
        // flagged, the pager stays on page 0 and no tab is highlighted until a swipe.
        for (int i = 0; i < dataBeans.size(); i++) {
            if (1 == dataBeans.get(i).selected) {
                mViewPager.setCurrentItem(i);
                tabViewCreator.highlightSelected(i);
                break;
            }
        }
    }

    /**
     * 加载配置
     */
    private void loadConfig() {
        // Without a task starter nothing is requested and the pager stays empty.
        if (getTaskStarter() == null) {
            return;
        }
        HttpParams params = new ImgoHttpParams();
        if (pbid > 0) {
            params.put("", pbid);
        }
        // Caching is enabled, but cached previews are ignored; only a successful response feeds
        // the pager.
        getTaskStarter().setCacheEnabled(true).startRequest("https://playbill.api.videoapp.example/broadcost/conf", params, new ImgoHttpCallBack<PlaybillDailyBroadcastEntity>() {
            @Override
            public void previewCache(PlaybillDailyBroadcastEntity t) {
                onPreviewCache(t);
            }

            @Override
            public void success(PlaybillDailyBroadcastEntity playbillDailyBroadcastEntity) {
                applyData(playbillDailyBroadcastEntity);
            }

            private void applyData(@Nullable PlaybillDailyBroadcastEntity result) {
                // A null response clears dataBeans, so setupPager returns at its empty check.
                dataBeans = result == null ? null : result.data;
                setupPager();
            }

            // Cached data arrives here but is not applied.
            private void onPreviewCache(PlaybillDailyBroadcastEntity t) {

            }
        });
    }


    public static void start(@Nullable Context context) {
        // Passing 0 means loadConfig sends no schedule id.
        start(context, 0);
    }

    public static void start(@Nullable Context context, int pbid) {
        // A null context starts nothing.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, PlaybillDailyBroadcastActivity.class);
        intent.putExtra(EXTRA_PBID, pbid);
        context.startActivity(intent);
    }

    /**
     * 标签创建者
     */
    private static final class TabViewCreator implements SmartTabLayout.TabProvider {
        private LayoutInflater inflater;
        private List<PlaybillDailyBroadcastEntity.DataBean> tabData;
        /**
         * Tab views by position: createTabView fills it and reuses its entries, highlightSelected
         * walks it, and clearViews empties it.
         */
        private Map<Integer, View> viewsByPosition = new HashMap<>();

        private TabViewCreator(Context context, @NonNull List<PlaybillDailyBroadcastEntity.DataBean> tabData) {
            this.inflater = LayoutInflater.from(context);
            this.tabData = tabData;
        }

        @Override
        public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
            View tabView = null;
            // A cached view is reused and an uncached one is inflated; in both cases the title and
            // description are set again from the entry, and the view is stored under its position.
            if (viewsByPosition.containsKey(position)) {
                tabView = viewsByPosition.get(position);
            } else {
                tabView = inflater.inflate(R.layout.item_playbill_tab_daily_broadcast, container, false);
            }
            // The position comes from the pager, whose count equals the size of the same list.
            PlaybillDailyBroadcastEntity.DataBean tabEntity = tabData.get(position);
            TextView tvTitle = tabView.findViewById(com.cyvenor.apm.R.id.tvTitle);
            tvTitle.setText(tabEntity.tagName);
            TextView tvDesc = tabView.findViewById(com.cyvenor.personalcenter.R.id.tvDesc);
            tvDesc.setText(tabEntity.desc);
            viewsByPosition.put(position, tabView);
            return tabView;
        }

        public void highlightSelected(int selectedIndex) {
            // Exactly the view whose key equals the index is marked selected; with cached tabs 0
            // to 3 and index 2, only tab 2 is selected and the other three are cleared.
            for (Map.Entry<Integer, View> integerViewEntry : viewsByPosition.entrySet()) {
                View view = integerViewEntry.getValue();
                view.setSelected(integerViewEntry.getKey() == selectedIndex);
            }
        }

        public void clearViews() {
            // Only the cache is emptied; views already attached to the tab layout are not touched.
            viewsByPosition.clear();
        }
    }
}
