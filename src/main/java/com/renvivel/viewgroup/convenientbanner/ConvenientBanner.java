package com.renvivel.viewgroup.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.renvivel.viewgroup.convenientbanner.view.PauseCBLoopViewPager;

import java.util.ArrayList;
import java.util.List;

import app.banner.LoopPagerAdapter;
import app.view.ViewHolderFactory;
import listener.OnItemClickListener;

/**
 * A banner of pages that loops and turns by itself: the pages come from a holder factory over a
 * list (setPages), a row of dots below shows the current page, and startTurning moves to the next
 * page after each delay until stopTurning.
 */
public class ConvenientBanner<T> extends RelativeLayout {

    /**
     * Where the row of dots sits along the bottom edge.
     */
    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    public final PauseCBLoopViewPager viewPager;
    public final LinearLayout indicatorLayout;
    public LoopPagerAdapter<T> pageAdapter;
    public List<T> items = new ArrayList<>();
    public int[] indicatorIds;
    public final List<ImageView> indicators = new ArrayList<>();
    public ViewPager.OnPageChangeListener pageChangeListener;
    public boolean canLoop = true;
    public boolean indicatorVisible = true;
    /**
     * True from startTurning until stopTurning.
     */
    public boolean turning;
    public long autoTurningTime = 5000L;
    public final Handler turnHandler = new Handler(Looper.getMainLooper());
    public final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (turning) {
                turnToNext();
                turnHandler.postDelayed(this, autoTurningTime);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new PauseCBLoopViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams indicatorParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        indicatorParams.addRule(ALIGN_PARENT_BOTTOM);
        indicatorParams.addRule(CENTER_HORIZONTAL);
        addView(indicatorLayout, indicatorParams);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                updateIndicators();
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /**
     * Shows the items as pages made by the factory, starting in the middle of the looped range so
     * that both directions can be swiped.
     */
    public ConvenientBanner<T> setPages(ViewHolderFactory factory, List<T> items) {
        this.items = items != null ? items : new ArrayList<T>();
        pageAdapter = new LoopPagerAdapter<>(factory, this.items);
        pageAdapter.setLoop(canLoop);
        pageAdapter.setViewPager(viewPager);
        viewPager.setAdapter(pageAdapter);
        viewPager.setCurrentItem(firstItem(), false);
        buildIndicators();
        return this;
    }

    /**
     * The two drawables of a dot: the others' and the current page's.
     */
    public ConvenientBanner<T> setPageIndicator(int[] drawableIds) {
        this.indicatorIds = drawableIds;
        buildIndicators();
        return this;
    }

    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams params = (LayoutParams) indicatorLayout.getLayoutParams();
        params.addRule(ALIGN_PARENT_LEFT, align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? TRUE : 0);
        params.addRule(ALIGN_PARENT_RIGHT, align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? TRUE : 0);
        params.addRule(CENTER_HORIZONTAL, align == PageIndicatorAlign.CENTER_HORIZONTAL ? TRUE : 0);
        indicatorLayout.setLayoutParams(params);
        return this;
    }

    public ConvenientBanner<T> setIndicatorVisible(boolean visible) {
        indicatorVisible = visible;
        indicatorLayout.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    /**
     * With looping off the pages end at the last item.
     */
    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        if (pageAdapter != null) {
            pageAdapter.setLoop(canLoop);
            pageAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(firstItem(), false);
        }
    }

    public void setManualPageable(boolean manualPageable) {
        viewPager.setManualPageable(manualPageable);
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener listener) {
        viewPager.setOnItemClickListener(listener);
        return this;
    }

    public ConvenientBanner<T> setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
        return this;
    }

    public boolean isTurning() {
        return turning;
    }

    /**
     * Turns to the next page every autoTurningTime ms.
     */
    public ConvenientBanner<T> startTurning(long autoTurningTime) {
        this.autoTurningTime = autoTurningTime;
        return startTurning();
    }

    public ConvenientBanner<T> startTurning() {
        stopTurning();
        turning = true;
        turnHandler.postDelayed(turnTask, autoTurningTime);
        return this;
    }

    public void stopTurning() {
        turning = false;
        turnHandler.removeCallbacks(turnTask);
    }

    /**
     * Shows the next page; after the last item a looping banner goes on with the first one.
     */
    public void turnToNext() {
        if (pageAdapter == null || pageAdapter.getCount() == 0) {
            return;
        }
        int next = viewPager.getCurrentItem() + 1;
        if (next >= pageAdapter.getCount()) {
            next = canLoop ? firstItem() : pageAdapter.getCount() - 1;
        }
        viewPager.setCurrentItem(next, true);
    }

    /**
     * Shows the page of the item at this position of the list.
     */
    public void setcurrentitem(int index) {
        if (pageAdapter == null || pageAdapter.getRealCount() == 0) {
            return;
        }
        int current = viewPager.getCurrentItem();
        viewPager.setCurrentItem(current - pageAdapter.toRealPosition(current) + index, true);
    }

    /**
     * The number of items (pages without the loop's repeats).
     */
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public int firstItem() {
        if (!canLoop || pageAdapter == null || pageAdapter.getRealCount() == 0) {
            return 0;
        }
        int middle = pageAdapter.getCount() / 2;
        return middle - pageAdapter.toRealPosition(middle);
    }

    public void buildIndicators() {
        indicatorLayout.removeAllViews();
        indicators.clear();
        if (indicatorIds == null || indicatorIds.length < 2 || getCount() == 0) {
            return;
        }
        for (int i = 0; i < getCount(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(5, 0, 5, 0);
            indicatorLayout.addView(dot);
            indicators.add(dot);
        }
        indicatorLayout.setGravity(Gravity.CENTER);
        updateIndicators();
    }

    public void updateIndicators() {
        if (indicatorIds == null || pageAdapter == null) {
            return;
        }
        int current = pageAdapter.toRealPosition(viewPager.getCurrentItem());
        for (int i = 0; i < indicators.size(); i++) {
            indicators.get(i).setImageResource(i == current ? indicatorIds[1] : indicatorIds[0]);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        turnHandler.removeCallbacks(turnTask);
    }
}
