/*
 * Shows a swipeable image banner inside a feed item, with a line indicator that follows the
 * current page and timed auto-advance. bindData installs a fresh adapter and page listener.
 * Selecting a page updates the indicator; reaching the last page, when auto-play is allowed,
 * schedules a message that asks the host through ILayerBack.onBindFinished to move the feed on.
 * One Handler, holding the view weakly, runs both timers: one advances the pager, the other
 * triggers the feed step. Dragging cancels the page timer and going idle restarts it; detaching or
 * stopAutoPlay clears every pending message.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import app.util7.CollectionUtils;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.rallerel.oversea.ralnotix.AppResources;
import com.rallerel.oversea.ralnotix.feed.adapter.GoodsImagesAdapter;
import com.rallerel.oversea.ralnotix.feed.data.RalnotixDataManager;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.lang.ref.WeakReference;
import java.util.List;

public class BannerImagesView extends SkinnableFrameLayout {

    private ViewPager viewPager;
    private LineIndicator indicator;
    private AutoPlayHandler autoPlayHandler;
    private float touchDownY;
    private float touchDownX;
    private ILayerBack callback;
    private GoodsImagesAdapter adapter;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private int position;
    private int imageCount;
    /**
     * Stays -1 until setSource is called; only type 12 changes how bindData builds the adapter.
     */
    private int sourceType = -1;
    private String sourceTag = "";

    /**
     * Host hooks: isAutoPlayEnabled gates scheduleAutoNext, and onBindFinished runs when the
     * delayed scroll-next message fires.
     */
    public interface ILayerBack {

        void onBindFinished();

        boolean isAutoPlayEnabled();
    }

    public BannerImagesView(Context context) {
        super(context);
        init();
    }

    public BannerImagesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BannerImagesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called from every constructor, so viewPager and indicator are looked up right after the
     * layout is inflated into this view.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(AppResources.LayoutRes2.layout_goods_images, this, true);
        viewPager = findViewById(AppResources.IdRes2.rv_images);
        indicator = findViewById(AppResources.IdRes2.v_indicator);
    }

    @WithTryCatchRuntime
    public void bindData(List<String> images, ILayerBack layerBack, int position) {
        this.callback = layerBack;
        this.position = position;
        if (autoPlayHandler == null) {
            autoPlayHandler = new AutoPlayHandler(this);
        }
        if (!CollectionUtils.isEmpty(images)) {
            imageCount = images.size();
            if (indicator != null) {
                indicator.setIndicatorCount(imageCount);
            }
            // The tag from setSource reaches the adapter only for type 12, so setSource must be
            // called before bindData to take effect.
            String colorDefault = sourceType == 12 ? sourceTag : "";
            adapter = new GoodsImagesAdapter(images, getContext());
            adapter.setBgColor2(colorDefault);
            viewPager.setAdapter(adapter);
            // Dropping the old listener stops stale listeners from earlier binds from each
            // scheduling their own messages.
            if (pageChangeListener != null) {
                viewPager.removeOnPageChangeListener(pageChangeListener);
            }
            pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @WithTryCatchRuntime
                @Override
                public void onPageSelected(int position) {
                    if (indicator != null) {
                        // The modulo keeps the indicator index in range: with 4 images, page 6
                        // maps to indicator 2.
                        indicator.putCurrentItem(position % imageCount);
                    }
                    scheduleAutoNext(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                        if (autoPlayHandler != null) {
                            autoPlayHandler.removeMessages(AutoPlayHandler.MSG_AUTO_NEXT);
                        }
                    } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                        if (autoPlayHandler != null) {
                            // Idle re-arms the 5000 ms countdown, so auto-advance resumes after a
                            // manual swipe.
                            autoPlayHandler.restartDelay();
                        }
                    }
                }
            };
            viewPager.addOnPageChangeListener(pageChangeListener);
        }
    }

    public void refreshFeedItem(RalnotixFeedItem.FeedItem item) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    // Once the last image is shown, ask the feed to move on after a delay
    private void scheduleAutoNext(int position) {
        if (callback == null) {
            return;
        }
        if (!callback.isAutoPlayEnabled()) {
            return;
        }
        // Only the last page counts: with 3 images, selecting page 2 can schedule the feed step,
        // subject also to the data manager's check for this feed position.
        if (imageCount > 0 && position == imageCount - 1) {
            if (RalnotixDataManager.getInstance().conformAutoScroll(this.position)) {
                if (autoPlayHandler != null) {
                    autoPlayHandler.removeMessages(AutoPlayHandler.MSG_SCROLL_NEXT);
                    // Removing first keeps at most one pending feed step when the last page is
                    // selected again. A single image waits 10000 ms; otherwise the wait is 5000
                    // ms.
                    autoPlayHandler.sendEmptyMessageDelayed(AutoPlayHandler.MSG_SCROLL_NEXT, imageCount == 1
                            ? AutoPlayHandler.AUTO_DELAY_MS * 2 : AutoPlayHandler.AUTO_DELAY_MS);
                }
            }
        }
    }

    /**
     * Re-arms the page timer and re-checks the current page, so resuming on the last image
     * schedules the feed step again.
     */
    public void restartAutoPlay() {
        if (autoPlayHandler != null) {
            autoPlayHandler.restartDelay();
        }
        if (viewPager != null) {
            scheduleAutoNext(viewPager.getCurrentItem());
        }
    }

    public boolean isFirstItem() {
        return viewPager != null && viewPager.getCurrentItem() == 0;
    }

    public boolean isLastItem() {
        // Before any bind, imageCount is 0, so this compares with -1 and returns false.
        return viewPager != null && viewPager.getCurrentItem() == imageCount - 1;
    }

    @WithTryCatchRuntime
    public void feedScrollToNext() {
        if (callback != null) {
            callback.onBindFinished();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears both message types so no timer fires against a view that is off screen.
        if (autoPlayHandler != null) {
            autoPlayHandler.removeCallbacksAndMessages(null);
        }
    }

    public void setSource(int type, String tag) {
        sourceType = type;
        sourceTag = tag;
    }

    public void stopAutoPlay() {
        if (autoPlayHandler != null) {
            autoPlayHandler.removeCallbacksAndMessages(null);
        }
    }

    private class AutoPlayHandler extends Handler {

        private static final int MSG_AUTO_NEXT = 1;
        private static final int MSG_SCROLL_NEXT = 2;
        private static final int AUTO_DELAY_MS = 5000;

        /**
         * The weak reference keeps delayed messages from holding the view in memory.
         */
        private WeakReference<BannerImagesView> viewRef;

        AutoPlayHandler(BannerImagesView view) {
            // The no-argument Handler constructor binds to the calling thread's Looper, so
            // bindData must run on a thread that has one.
            super();
            viewRef = new WeakReference<>(view);
        }

        /**
         * Removing before sending leaves exactly one pending auto-next message.
         */
        void restartDelay() {
            removeMessages(MSG_AUTO_NEXT);
            sendEmptyMessageDelayed(MSG_AUTO_NEXT, AUTO_DELAY_MS);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_AUTO_NEXT:
                    if (viewRef != null && viewRef.get() != null) {
                        // No new message is queued here; the chain continues when the page scroll
                        // settles to idle and the listener calls restartDelay.
                        viewRef.get().autoNext(true);
                    }
                    break;
                case MSG_SCROLL_NEXT:
                    if (viewRef != null && viewRef.get() != null) {
                        viewRef.get().feedScrollToNext();
                    }
                    break;
            }
        }
    }

    @WithTryCatchRuntime
    public void autoNext(boolean smoothScroll) {
        if (viewPager != null) {
            int currentItem = viewPager.getCurrentItem();
            int nextPosition = currentItem + 1;
            // Compared with the adapter's count, the pager stops on the final page instead of
            // wrapping.
            if (nextPosition < adapter.getCount()) {
                viewPager.setCurrentItem(nextPosition, smoothScroll);
                return;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The banner claims the gesture on touch-down, and the move check below decides
                // whether to give it back.
                getParent().requestDisallowInterceptTouchEvent(true);
                touchDownY = event.getY();
                touchDownX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                float x = event.getX();
                float distanceY = y - touchDownY;
                float distanceX = touchDownX - x;
                // Vertical travel under 20 px keeps the parent from intercepting. At 25 px, for
                // example, the parent may take over and scroll the feed vertically.
                if (Math.abs(distanceY) < 20) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    // Smallest multiple of the real count at or above its half
    @WithTryCatchRuntime
    private int getStartSelectItem() {
        int realCount = adapter.getRealCount();
        if (realCount == 0) {
            return 0;
        }
        // For a real count of 5, the loop starts at 2 and steps up to 5. For 4, it starts at 2 and
        // returns 4. For 1, it starts at 0, which already divides evenly.
        int startItem = realCount / 2;
        if (startItem % realCount == 0) {
            return startItem;
        } else {
            while (startItem % realCount != 0) {
                startItem++;
            }
            return startItem;
        }
    }
}
