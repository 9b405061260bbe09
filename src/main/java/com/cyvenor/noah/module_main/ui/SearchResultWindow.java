/*
 * Hosts search results as five tabbed fragments (composite, user, topic, music, video) in a
 * ViewPager linked to a SlidingTabLayout. All wiring happens in onAttachedToWindow, which also
 * registers with the default EventBus. The attached flag set at the end of that wiring gates both
 * search() and event handling; it is cleared on detach, when the view also unregisters. Result
 * events with certain codes switch tabs, page changes report a tab event through EventFactory, and
 * search() pushes one keyword into all five fragments.
 */
package com.cyvenor.noah.module_main.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.cyvenor.noah.module_main.Page.search.MusicSearchFragment;
import com.cyvenor.noah.module_main.Page.search.SearchAllFragment;
import com.cyvenor.noah.module_main.Page.search.TopicSearchFragment;
import com.cyvenor.noah.module_main.Page.search.UserSearchFragment;
import com.cyvenor.noah.module_main.Page.search.VideoSearchFragment;
import com.cyvenor.noah.module_main.feed.FeedRepository;
import com.cyvenor.noah.module_main.search.TitledFragmentAdapter;
import com.cyvenor.noah.pro_framework.service.report.bussiness.EventFactory;
import com.cyvenor.noah.pro_framework.service.result.ResultWrapper;
import com.cyvenor.noah.youliao.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * @func 搜索结果页面
 */
public class SearchResultWindow extends LinearLayout {
    /**
     * Its per-tab page counters are read without a null check in onPageSelected, so it has to be
     * set before the first page change.
     */
    private FeedRepository resultListener;
    /**
     * Holds 1 when the selected tab's page counter is above 1, otherwise 0.
     */
    private int currentPosition;
    /**
     * The fragments are created once with the view and reused on every attach.
     */
    private SearchAllFragment compositeFragment = new SearchAllFragment();
    private UserSearchFragment userFragment = new UserSearchFragment();
    private TopicSearchFragment topicFragment = new TopicSearchFragment();
    private MusicSearchFragment musicFragment = new MusicSearchFragment();
    private VideoSearchFragment videoFragment = new VideoSearchFragment();
    private SlidingTabLayout tabLayout;
    private ViewPager.OnPageChangeListener pageListener;
    private String TAG = "SearchResultWindow";
    /**
     * True only after a complete attach and before detach; it stays false when the host is not an
     * AppCompatActivity.
     */
    private boolean attached = false;

    public SearchResultWindow(Context context) {
        super(context);
    }

    public SearchResultWindow(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchResultWindow(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setResultListener(FeedRepository mListener) {
        resultListener = mListener;
    }

    /**
     * 沿ContextWrapper链查找所属的Activity
     */
    private static Activity findActivity(Context context) {
        // Walks down through base contexts until an Activity is found; returns null when the chain
        // ends at a context that is not a ContextWrapper.
        Context iterator = context;
        while (iterator instanceof ContextWrapper) {
            if (iterator instanceof Activity)
                return (Activity) iterator;
            iterator = ((ContextWrapper) iterator).getBaseContext();
        }
        return null;
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Registration comes before the activity check, so it happens even when the early return
        // below leaves the view unwired; onDetachedFromWindow unregisters in both cases.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        // 获得activity
        Activity activity = findActivity(getContext());

        // A null activity also fails instanceof, so outside an AppCompatActivity the method
        // returns here with attached still false.
        if (!(activity instanceof AppCompatActivity))
            return;
        AppCompatActivity compat = (AppCompatActivity) activity;
        ViewPager viewPager = (ViewPager) findViewById(R.id.result_view_pager);
        tabLayout = (SlidingTabLayout) findViewById(R.id.tabs);
        // The titles follow the same order as the fragments list, which is the order the tab
        // indexes in onPageSelected and onSubscribe rely on.
        String titles[] = {getContext().getString(R.string.noah_search_composite), getContext().getString(R.string.noah_search_user), getContext().getString(R.string.noah_search_topic), getContext().getString(R.string.noah_search_music), getContext().getString(R.string.noah_search_video)};
        List<Fragment> fragments = new ArrayList<>();

        fragments.add(compositeFragment);
        fragments.add(userFragment);
        fragments.add(topicFragment);
        fragments.add(musicFragment);
        fragments.add(videoFragment);
        TitledFragmentAdapter adapter = new TitledFragmentAdapter(compat.getSupportFragmentManager(), titles, fragments);
        viewPager.setAdapter(adapter);
        // A limit of 4 with five pages keeps every created page alive, whichever tab is selected.
        viewPager.setOffscreenPageLimit(4);
        tabLayout.setViewPager(viewPager);
        // Removes the listener from a previous attach so a re-attach does not add a second one; on
        // the first attach pageListener is still null.
        viewPager.removeOnPageChangeListener(pageListener);
        pageListener = new ViewPager.OnPageChangeListener() {
            // Starts at 0 for each new listener, so the first previous tab reported after an
            // attach is 0.
            private int lastPosition;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example: moving from tab 0 to tab 3 when getMusicPage() returns 2 sets
                // currentPosition to 1 and reports tabEvent(1, 3, 0).
                switch (position) {
                    case 0:
                        if (resultListener.getMainVideoPage() > 1) {
                            currentPosition = 1;
                        } else {
                            currentPosition = 0;
                        }
                        break;
                    case 1:
                        if (resultListener.getUpperPage() > 1) {
                            currentPosition = 1;
                        } else {
                            currentPosition = 0;
                        }
                        break;
                    case 2:
                        if (resultListener.getActivityPage() > 1) {
                            currentPosition = 1;
                        } else {
                            currentPosition = 0;
                        }
                        break;
                    case 3:
                        if (resultListener.getMusicPage() > 1) {
                            currentPosition = 1;
                        } else {
                            currentPosition = 0;
                        }
                        break;
                    case 4:
                        if (resultListener.getSecondaryVideoPage() > 1) {
                            currentPosition = 1;
                        } else {
                            currentPosition = 0;
                        }
                        break;
                    default:
                        break;
                }
                EventFactory.tabEvent(currentPosition, position, lastPosition);
                lastPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewPager.addOnPageChangeListener(pageListener);
        attached = true;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribe(Object event) {
        if (!attached) {
            return;
        }
        if (event instanceof ResultWrapper) {
            ResultWrapper result = (ResultWrapper) event;
            int code = result.getCode();
            // Codes 3048 to 3051 select tabs 1 to 4 in order; any other code or event type is
            // ignored, and tab 0 is never chosen here.
            if (code == 3048) {
                tabLayout.setCurrentTab(1);
            } else if (code == 3049) {
                tabLayout.setCurrentTab(2);
            } else if (code == 3050) {
                tabLayout.setCurrentTab(3);
            } else if (code == 3051) {
                tabLayout.setCurrentTab(4);
            }
        }

    }

    public void search(String keyword) {
        // Calls made before the view is wired, or after it detaches, are dropped without storing
        // the keyword.
        if (!attached) {
            return;
        }
        // The EventFactory start time is refreshed before any fragment receives the new keyword.
        EventFactory.refreshStartTime();
        compositeFragment.setKeyword(keyword);
        userFragment.setKeyword(keyword);
        musicFragment.setKeyword(keyword);
        topicFragment.setKeyword(keyword);
        videoFragment.setKeyword(keyword);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // attached is cleared before unregistering, so from here on onSubscribe and search()
        // return at once.
        attached = false;
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }
}
