/*
 * Builds a two-page horizontal pager from a play list supplied by the subclass and the profile
 * fragment, and keeps the two pages in step. setupPages must run before any page change, back
 * press or player call, because those paths read playListFragment, which is only set there. Every
 * scroll frame hands the list's current video to the profile page. Each selection moves the list
 * between its canInit and registerGlobalCallback calls, the same calls pausePlayer and
 * resumePlayer make, and moves the profile's loading the opposite way. A selection reported
 * through the listener bound under getKey moves to page 1, and onBack walks back from page 1 to
 * page 0 before letting the list handle it.
 */
package com.cyvenor.noah.module_main.Page.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.cyvenor.noah.comp_play_list.PlayListBase;
import com.cyvenor.noah.compc_play.callback.SelectListener;
import com.cyvenor.noah.datalib.media.VideoInfo;
import com.cyvenor.noah.datalib.person.UpperInfo;
import com.cyvenor.noah.module_main.Page.UploaderProfileFragment;
import com.cyvenor.noah.module_main.search.PagerFragmentAdapter;
import com.cyvenor.noah.module_main.playback.PlayListBinder;
import com.cyvenor.noah.pro_framework.service.result.ResultWrapper;
import com.cyvenor.noah.viewlib.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Two-page pager. Page 0 is the play list that the subclass returns from getFragment, and page 1
 * is the shared profile fragment. onAttachedToWindow registers this view on the default EventBus, and
 * onDetachedFromWindow unregisters it.
 */
abstract public class BaseHorizontalViewPager extends NoScrollViewPager implements BaseUserInfoFragment.BackClickListener{

    /**
     * Created with the pager, so the same profile instance is page 1 for the life of this view;
     * its back-click listener is set to this pager in initListeners, so onBackClick runs onBack.
     */
    private final UploaderProfileFragment pageController = new UploaderProfileFragment();
    private PlayListBase playListFragment;
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Runs on every scroll frame, so the profile page already holds the list's current
            // video by the time it slides in.
            VideoInfo videoInfo = playListFragment.hasActiveMedia();
            pageController.bindVideoInfo(videoInfo);

        }

        @Override
        public void onPageSelected(int position) {
            if (null != scrollListener) {
                // Position 1 reports PAGE_SELECTED_B (2); any other position reports
                // PAGE_SELECTED_A (1).
                scrollListener.onPageChanged(position == 1 ? PageSwitchListener.PAGE_SELECTED_B :PageSwitchListener.PAGE_SELECTED_A);
            }
            if (position == 1) {
                // On the profile page the list gets canInit and the profile resumes loading;
                // returning to page 0 reverses both and passes true to updateVisibility.
                updateVisibility(false);
                playListFragment.canInit();
                pageController.resumeLoading();
            } else {
                updateVisibility(true);
                playListFragment.registerGlobalCallback();
                pageController.pauseLoading();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

    };

    private PageSwitchListener scrollListener;
    private SelectListener itemSelectListener = new SelectListener() {
        @Override
        public void onSelect(String key) {
            // The key is not used; any selection moves to the profile page.
            setCurrentItem(1);
        }
    };

    public BaseHorizontalViewPager(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setScrollListener(PageSwitchListener scrollListener) {
        this.scrollListener = scrollListener;
    }
     
    public void setupPages(FragmentManager fragmentManager) {
        // Binds the selection listener under getKey before the adapter exists.
        canInit();
        List<Fragment> pageFragments = new ArrayList<>();
        playListFragment = getFragment();
        // The add order fixes the indexes that onPageSelected and onBack rely on: the list at 0,
        // the profile at 1.
        pageFragments.add(playListFragment);
        pageFragments.add(pageController);
        setAdapter(new PagerFragmentAdapter(
                fragmentManager,
                pageFragments
        ));
    }

    private void canInit() {
        PlayListBinder.bindListener(getKey(), itemSelectListener);
    }

    private void init() {
        // Swiping starts enabled; setScrollHorizontal(false) turns it off through setNoScroll.
        setScrollHorizontal(true);
        initListeners();
    }

    private void initListeners() {
        addOnPageChangeListener(pageChangeListener);
        pageController.setBackClickListener(this);
    }

    public boolean onBack() {
        // On page 1 the profile fragment may consume back first; if it does not, the pager returns
        // to page 0, and either way the press counts as handled.
        if (0 != getCurrentItem()) {
            if (!pageController.onBack()) {
                setCurrentItem(0);
            }
            return true;
        } else {
            return playListFragment.onBack();
        }
    }

    /**
     * The Object parameter lets it receive any posted event on the main thread. Only ResultWrapper
     * codes 1044 and 1045 act, stopping or again allowing this pager and its parents to intercept
     * child touches; everything else is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribe(Object wrapper) {
        if (wrapper instanceof ResultWrapper) {
            ResultWrapper result = (ResultWrapper) wrapper;
            int code = result.getCode();
            if (code == 1044) {
                requestDisallowInterceptTouchEvent(true);
            } else if (code == 1045) {
                requestDisallowInterceptTouchEvent(false);
            }
        }
    }

    abstract protected void updateVisibility(boolean use);

    abstract protected PlayListBase getFragment();

    abstract protected String getKey();

    @Override
    public void onBackClick() {
        onBack();
    }

    public void setScrollHorizontal(boolean isScrollHorizontal) {
        setNoScroll(!isScrollHorizontal);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered only while attached, so events posted while detached never reach onSubscribe.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    public VideoInfo getVideoInfo() {
        return playListFragment.hasActiveMedia();
    }

    public UpperInfo getUserInfo() {
        return playListFragment.release();
    }

    public interface PageSwitchListener {
        int PAGE_SELECTED_A = 1;
        int PAGE_SELECTED_B = 2;
        void onPageChanged(int selectedPageId);
    }
    
    public void showSecondPage(){
        setCurrentItem(1);
    }

    public void pausePlayer() {
        playListFragment.canInit();
    }

    public void resumePlayer() {
        playListFragment.registerGlobalCallback();
    }

    public void destroyFragment() {
        // The only method here that checks for a missing list, so it may be called before
        // setupPages.
        if (null != playListFragment) {
            playListFragment.scrollToTop();
        }
    }

}
