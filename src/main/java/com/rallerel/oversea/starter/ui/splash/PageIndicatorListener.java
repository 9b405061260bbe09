package com.rallerel.oversea.starter.ui.splash;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import com.rallerel.oversea.starter.AppResources;

import app.util7.AnimUtils;
import app.util7.ViewUtils2;

/**
 * Highlights the indicator of the selected page. On the last page it swaps the indicator row for
 * the start button.
 */
public class PageIndicatorListener implements ViewPager.OnPageChangeListener {

    public final GuidanceLogic guidanceLogic;
    public final ImageView[] indicators;

    public PageIndicatorListener(GuidanceLogic logic) {
        this.guidanceLogic = logic;
        // The indicators are captured at construction, so the listener must be created after
        // initViews. The array has three slots, so indicatorGroup may hold at most three children.
        this.indicators = new ImageView[]{
                GuidanceLogic.getIndicator1(logic),
                GuidanceLogic.getIndicator2(logic),
                GuidanceLogic.getIndicator3(logic)
        };
    }

    /**
     * This method will be invoked when the current page is scrolled, either as part
     * of a programmatically initiated smooth scroll or a user initiated touch scroll.
     *
     * @param position             Position index of the first page currently being displayed.
     *                             Page position + positionOffset will be the currently selected page.
     * @param positionOffset       Value from [0, 1) indicating the offset from the page at position.
     * @param positionOffsetPixels Value in pixels indicating the offset from position.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * This method will be invoked when a new page becomes selected. Animation is not
     * necessarily complete.
     *
     * @param position Position index of the new selected page.
     */
    @Override
    public void onPageSelected(int position) {
        // 没准备好之前不执行操作
        if (GuidanceLogic.getStartButton(guidanceLogic) == null
                || GuidanceLogic.getIndicatorGroup(guidanceLogic) == null
                || GuidanceLogic.getGuideItems(guidanceLogic) == null) {
            // Does nothing until the views and the item list exist.
            return;
        }

        // Exactly one indicator gets the selected background and the rest get the plain oval. For
        // example, position 1 highlights indicators[1].
        for (int i = 0; i < GuidanceLogic.getIndicatorGroup(guidanceLogic).getChildCount(); i++) {
            if (position == i) {
                ViewUtils2.setBackground(indicators[i], ResourcesCompat.getDrawable(GuidanceLogic.getContext(guidanceLogic).getResources(), AppResources.drawable.bg_guide_indicator_cf, null));
            } else {
                ViewUtils2.setBackground(indicators[i], ResourcesCompat.getDrawable(GuidanceLogic.getContext(guidanceLogic).getResources(), AppResources.drawable.bg_guide_indicator_oval, null));
            }
        }

        // startButton将会在切换至最后一个的时候出现
        if (position == GuidanceLogic.getGuideItems(guidanceLogic).size() - 1) {
            // The start button fades in from 0 to 1 over ANIM_DURATION.
            GuidanceLogic.getStartButton(guidanceLogic).startAnimation(AnimUtils.fadeAnimation(
                    0,
                    1,
                    GuidanceLogic.ANIM_DURATION,
                    new AnimUtils.AnimCallback() {
                        @Override
                        public void onStart() {
                            GuidanceLogic.getStartButton(guidanceLogic).setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void animationEnd() {
                            GuidanceLogic.getStartButton(guidanceLogic).setVisibility(View.VISIBLE);
                        }
                    }));

            // Visibility is set right away as well as in the animation callbacks. The indicator
            // row is hidden while the start button shows.
            GuidanceLogic.getStartButton(guidanceLogic).setVisibility(View.VISIBLE);
            GuidanceLogic.getIndicatorGroup(guidanceLogic).setVisibility(View.GONE);
        } else {
            // The fade-out runs only when the button was showing, which means leaving the last
            // page.
            if (GuidanceLogic.getStartButton(guidanceLogic).getVisibility() == View.VISIBLE) {
                GuidanceLogic.getStartButton(guidanceLogic).startAnimation(AnimUtils.fadeAnimation(
                        1,
                        0,
                        GuidanceLogic.ANIM_DURATION,
                        new AnimUtils.AnimCallback() {
                            @Override
                            public void onStart() {
                                GuidanceLogic.getStartButton(guidanceLogic).setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void animationEnd() {
                                GuidanceLogic.getStartButton(guidanceLogic).setVisibility(View.GONE);
                            }
                        }));
            }
            // The button is hidden immediately whether or not an animation started, and the
            // indicator row comes back.
            GuidanceLogic.getStartButton(guidanceLogic).setVisibility(View.GONE);
            GuidanceLogic.getIndicatorGroup(guidanceLogic).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called when the scroll state changes. Useful for discovering when the user
     * begins dragging, when a fake drag is started, when the pager is automatically
     * settling to the current page, or when it is fully stopped/idle.
     *
     * @param state The new scroll state.
     * @see ViewPager#SCROLL_STATE_IDLE
     * @see ViewPager#SCROLL_STATE_DRAGGING
     * @see ViewPager#SCROLL_STATE_SETTLING
     * @see ViewPager#addOnPageChangeListener(ViewPager.OnPageChangeListener)
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
