/*
 * Hosts two follow lists, artists and shows, in a ViewPager under a SmartTabLayout header, with a
 * title bar whose button id 1 closes the screen. onInitializeUI finds the views, builds the pager,
 * then binds the tabs to it. Each page is a LiveFollowMoreFragment created lazily and given its
 * tab type. A page-view report for the visible page is sent on resume and on every page change.
 * onDestroy unhooks the tabs, the pager adapter and the cached fragments before the base teardown.
 */
package com.cyvenor.ui.live.follow.more;

import app.core.AppContext;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.global.GlobalState;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.mpdt.PageTracker;
import com.cyvenor.push.PushAlertHelper;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.pv.lob.OtherPvLob;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.me.CustomizeTitleBar;
import com.cyvenor.widget.dialog.PrimaryFragmentPagerAdapter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * {{我的关注-更多，包括明星和系列}}
 */
public final class LiveFollowMoreActivity extends BaseActivity {

    /**
     * Maps pager positions to page kinds: ARTIST and SHOW equal their positions, and NONE marks
     * any position outside the two pages.
     */
    @SuppressWarnings("WeakerAccess")
    public static final class TabType {

        public static final int NONE = -1;
        public static final int ARTIST = 0;
        public static final int SHOW = 1;

        /**
         * Page total, used as the adapter count, the fragment array size and the offscreen limit.
         */
        public static final int PAGE_COUNT = 2;

        @IntDef({NONE, ARTIST, SHOW})
        @Retention(RetentionPolicy.SOURCE)
        public @interface TabTypeDef {

        }

        @TabTypeDef
        public static int toTabType(int position) {
            switch (position) {
                case 0:
                case 1:
                    return position;
                default:
                    return NONE;
            }
        }
    }

    @Nullable
    private SmartTabLayout tabLayout;
    @Nullable
    private ViewPager viewPager;

    /**
     * Pages already created, indexed by position and filled lazily by the adapter's getItem.
     */
    @Nullable
    private LiveFollowMoreFragment[] fragments;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_live_follow_more;
    }

    @Override
    protected void onInitializeUI(@Nullable Bundle savedInstance) {
        super.onInitializeUI(savedInstance);
        CustomizeTitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setOnComponentClickListener(new CustomizeTitleBar.TitleBarClickListener() {
            @Override
            public void onClick(View v, byte id) {
                // Only the component with id 1 is handled; other title-bar taps do nothing.
                if (1 == id) {
                    LiveFollowMoreActivity.this.finish();
                }
            }
        });
        tabLayout = findViewById(com.cyvenor.personalcenter.R.id.indicatorLayout);
        viewPager = findViewById(com.cyvenor.personalcenter.R.id.viewPager);
        // The pager gets its adapter first, so setViewPager in initTabLayout can build its tabs
        // from that adapter.
        initPager();
        initTabLayout();
    }

    @Override
    protected void onInitializeData(@Nullable Bundle savedInstance) {
        super.onInitializeData(savedInstance);
    }

    @Override
    protected void onHandleMessage(Message msg) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (viewPager != null) {
            // Reports the page shown when the screen returns to the foreground, using the pager
            // index as the page id; switches while visible are reported by the tab listener.
            PageTracker.setPage("", String.valueOf(viewPager.getCurrentItem()));
            OtherPvLob pvLob = new OtherPvLob();
            pvLob.cpid = String.valueOf(viewPager.getCurrentItem());
            pvLob.stid = GlobalState.getInstance().channelId;
            pvLob.spid = PushAlertHelper.getInstance().getPushRegistrationId(AppContextHolder.getContext());
            ReportManager.getInstance().reportPv("live_moreConcern", pvLob);
        }
    }

    @Override
    protected void onDestroy() {
        // The tab layout's tab provider, listener and pager are unhooked, and the pager loses its
        // adapter, so no view keeps a callback into this activity.
        if (tabLayout != null) {
            tabLayout.setCustomTabView(null);
            tabLayout.setOnPageChangeListener(null);
            tabLayout.setViewPager(null);
            tabLayout = null;
        }
        if (viewPager != null) {
            viewPager.setAdapter(null);
            viewPager = null;
        }
        if (fragments != null) {
            int len = fragments.length;
            for (int i = 0; i < len; i++) {
                fragments[i] = null;
            }
        }
        super.onDestroy();
    }

    private void initTabLayout() {
        if (tabLayout == null || viewPager == null) {
            return;
        }
        final Context context = AppContext.getContext();
        // Each tab gets half the screen width so the two tabs fill one row; a 1080-pixel screen
        // gives 540 each.
        final int width = ScreenUtil.getScreenWidth(context) / 2;
        tabLayout.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_live_follow_more_indicator, container, false);
                //宽度
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = width;
                view.setLayoutParams(layoutParams);

                TextView textView = view.findViewById(R.id.tvName);
                //可根据position更改名称
                if (TabType.ARTIST == position) {
                    textView.setText(R.string.live_follow_more_artist_title);
                } else if (TabType.SHOW == position) {
                    textView.setText(R.string.live_follow_more_show_title);
                }
                return view;
            }
        });
        // Sends the same page-view report as onResume each time the user moves to another page,
        // keyed by the new position.
        tabLayout.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                PageTracker.setPage("", String.valueOf(position));
                OtherPvLob pvLob = new OtherPvLob();
                pvLob.cpid = String.valueOf(position);
                pvLob.stid = GlobalState.getInstance().channelId;
                pvLob.spid = PushAlertHelper.getInstance().getPushRegistrationId(AppContextHolder.getContext());
                ReportManager.getInstance().reportPv("live_moreConcern", pvLob);
            }
        });
        tabLayout.setViewPager(viewPager);
    }

    private void initPager() {
        if (null == viewPager) {
            return;
        }
        fragments = new LiveFollowMoreFragment[TabType.PAGE_COUNT];
        // A limit equal to the page count keeps both pages alive off screen, so neither is rebuilt
        // when swiping.
        viewPager.setOffscreenPageLimit(TabType.PAGE_COUNT);
        viewPager.setAdapter(new PrimaryFragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return TabType.PAGE_COUNT;
            }

            @Override
            public Fragment getItem(int position) {
                if (null == fragments) {
                    return null;
                }
                int tabType = TabType.toTabType(position);
                if (TabType.NONE == tabType) {
                    return null;
                }
                // A page is built only on the first request for its position and reused
                // afterwards; its tab type is set before it is returned, so it knows which list to
                // load.
                if (null == fragments[position]) {
                    fragments[position] = new LiveFollowMoreFragment();
                    fragments[position].setTabType(tabType);
                }
                return fragments[position];
            }
        });
        viewPager.setCurrentItem(0);
    }
}
