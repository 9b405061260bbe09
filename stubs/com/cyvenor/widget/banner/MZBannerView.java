/*
 * Stand-in for the MZBannerView banner library (a looping, auto-turning ViewPager banner), which no
 * registry serves; the app's copy of the library sat in com.cyvenor.widget.banner. Only the members
 * the channel banner calls are here.
 */
package com.cyvenor.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cyvenor.widget.banner.holder.HolderCreator;
import com.cyvenor.widget.banner.holder.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager of pages made by a {@link HolderCreator}, with one indicator dot per page at its
 * bottom right. With looping on and more than one page, the pager holds the pages many times over
 * and starts in the middle, so it can be turned either way; positions handed to the listeners are
 * the page's index in the list. {@link #start()} turns to the next page every delayed time until
 * {@link #pause()}.
 */
public class MZBannerView<T> extends FrameLayout {

    /** Copies of the list the pager holds while looping. */
    private static final int LOOP_COPIES = 500;

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<T> pages = new ArrayList<>();
    private HolderCreator creator;
    private boolean canLoop = true;
    private int delayedTime = 3000;
    private boolean turning;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private BannerPageClickListener clickListener;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (!turning || viewPager.getAdapter() == null || viewPager.getAdapter().getCount() < 2) {
                return;
            }
            int next = viewPager.getCurrentItem() + 1;
            if (next >= viewPager.getAdapter().getCount()) {
                next = 0;
            }
            viewPager.setCurrentItem(next, true);
            handler.postDelayed(this, delayedTime);
        }
    };

    public MZBannerView(@NonNull Context context) {
        this(context, null);
    }

    public MZBannerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null && !pages.isEmpty()) {
                    pageChangeListener.onPageScrolled(position % pages.size(), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                selectDot(pages.isEmpty() ? 0 : position % pages.size());
                if (pageChangeListener != null && !pages.isEmpty()) {
                    pageChangeListener.onPageSelected(position % pages.size());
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

    public ViewPager getViewPager() {
        return viewPager;
    }

    /** Stops turning and drops the pages, ready for {@link #setPages}. */
    public void reset() {
        pause();
        pages.clear();
        viewPager.setAdapter(null);
        indicator.removeAllViews();
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setPages(List<T> datas, HolderCreator creator) {
        pages.clear();
        if (datas != null) {
            pages.addAll(datas);
        }
        this.creator = creator;
        viewPager.setAdapter(new BannerAdapter());
        buildDots();
        if (isLooping()) {
            int middle = pages.size() * LOOP_COPIES / 2;
            viewPager.setCurrentItem(middle, false);
        }
    }

    public void setIndicatorPadding(int left, int top, int right, int bottom) {
        indicator.setPadding(left, top, right, bottom);
    }

    public void setPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void setDelayedTime(int delayedTime) {
        this.delayedTime = delayedTime;
    }

    /** The time a turn should take, in milliseconds; the pager here turns at its own pace. */
    public void setDuration(int duration) {
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        this.clickListener = listener;
    }

    /** Turns to the next page every delayed time; a single page or no looping never turns. */
    public void start() {
        pause();
        if (isLooping()) {
            turning = true;
            handler.postDelayed(turnTask, delayedTime);
        }
    }

    public void pause() {
        turning = false;
        handler.removeCallbacks(turnTask);
    }

    private void buildDots() {
        indicator.removeAllViews();
        if (pages.size() < 2) {
            return;
        }
        int size = Math.round(6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pages.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            indicator.addView(dot, params);
        }
        selectDot(0);
    }

    private void selectDot(int index) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == index ? Color.WHITE : 0x80FFFFFF);
            indicator.getChildAt(i).setBackground(shape);
        }
    }

    private boolean isLooping() {
        return canLoop && pages.size() > 1;
    }

    @Override
    protected void onDetachedFromWindow() {
        pause();
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return isLooping() ? pages.size() * LOOP_COPIES : pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final int index = position % pages.size();
            ItemViewHolder<T> holder = creator.createViewHolder();
            final View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), index, pages.get(index));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onPageClick(v, index);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
