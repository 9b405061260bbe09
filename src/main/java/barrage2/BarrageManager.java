/*
 * Queues notification barrages and plays them one at a time. A small widget scrolls across a host
 * container, while an optional broken image plays in a layer beneath it. bind or addBarrages fill
 * msgQueue, and showNext peeks the head. playBarrage reports the barrage, positions it, drops it
 * from the queue and posts StartAnimationTask, and the end of each scroll calls showNext again.
 * playState gates this flow, and markDone's HOLD survives setPlayState until playNext. The outer
 * BarrageListener supplies readiness, validity, play position and range type.
 */
package barrage2;

import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import ad.landing.AdContext;

import app.image2.ImageDownloadCallback;
import app.image2.ImageLoader;

import app.util6.CollectionUtils;
import app.util6.ViewUtils3;

import listener.BarrageListener;

import com.teltenix.takeposition.ImagePlayer;
import com.teltenix.takeposition.model.BaseViewItem;
import com.teltenix.takeposition.model.Broken;
import com.teltenix.takeposition.model.NotifyBarrage;
import com.teltenix.takeposition.model.Position;
import com.teltenix.takeposition.model.Style;
import com.teltenix.takeposition.widget.NotifyBarrageWidgetView;

import player.core.PlaybackCallback;

import tracker.BarrageTracker;

import java.io.File;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

public class BarrageManager implements BarragePresenter<NotifyBarrage> {
    /**
     * IDLE and FINISHED both count as idle. SHOWING is set when a barrage starts playing. HOLD,
     * set by markDone, makes setPlayState a no-op and stops showNext until playNext clears it.
     */
    public static final int STATE_IDLE     = 0;
    public static final int STATE_SHOWING  = 1;
    public static final int STATE_HOLD     = 2;
    public static final int STATE_FINISHED = 3;
    /**
     * Bound of msgQueue; once it is full, offerFirst and offerLast return false and the extra
     * barrages are dropped without error.
     */
    public static final int QUEUE_CAPACITY = 1000;

    /** TAG for logging */
    public String tag = "BarrageManger";

    /** Barrages waiting to be shown */
    public LinkedBlockingDeque<NotifyBarrage> msgQueue = new LinkedBlockingDeque<>(QUEUE_CAPACITY);

    /** The barrage currently on screen */
    public NotifyBarrage currentBarrage;

    /** Current play state, one of the STATE_ values */
    public int playState = STATE_IDLE;

    /** Minimum display time, unit: s */
    public int minShowSeconds = 3;

    /**
     * Non-clickable layer that bind adds beneath the widget; showBroken attaches the image player
     * here and onProgress sets its alpha.
     */
    public FrameLayout layer;

    /**
     * Host view from bind; hide and show toggle its visibility, and its size sets the scroll start
     * and the top margin.
     */
    public ViewGroup container;

    /**
     * Outer listener; with none, the manager is never ready, active or expired, play position is
     * -1 and range type is 0.
     */
    public BarrageListener<NotifyBarrage> listener;

    public ObjectAnimator animator;

    public NotifyBarrageWidgetView widgetView;

    /**
     * Player for the current barrage's broken image; set by showBroken and nulled by
     * closeBrokenIfDue or finish.
     */
    public ImagePlayer player;

    public BarrageManager(BarrageListener<NotifyBarrage> listener) {
        this.listener = listener;
    }

    /**
     * Delegates to listener.getRangeType; isAllowed treats a result of 2 as blocked.
     */
    public final int getPositionAt(float x, float y) {
        return listener != null ? listener.getRangeType(x, y) : 0;
    }

    public final long getPlayPosition() {
        return listener != null ? listener.getCurrentPosition() : -1;
    }

    /**
     * Returns the head without removing it, or null on an empty queue; the emptiness check keeps
     * getFirst from throwing NoSuchElementException.
     */
    public final NotifyBarrage peekFirst() {
        if (msgQueue == null || msgQueue.isEmpty()) return null;
        Log.i(tag, "msgQueue:" + msgQueue.size());
        return msgQueue.getFirst();
    }

    /**
     * Skips the work when alpha is already 0; fadeInWidget mirrors this with alpha 1 and
     * setClick(true).
     */
    public void fadeOutWidget() {
        final float alpha = ViewUtils3.getAlphaSafe(widgetView);
        if (alpha == 0) return;

        ViewUtils3.setAlphaSafe(widgetView, 0);

        if (widgetView != null) widgetView.setClick(false);
    }

    public void fadeOutLayer() {
        ViewUtils3.setAlphaSafe(layer, 0);
    }

    /**
     * isAllowed(0) checks the range of currentBarrage, not of the argument; a blocked range sends
     * a trace with region "4" and code 500017 instead of the impression.
     */
    public final void reportImpression(NotifyBarrage barrage) {
        if (barrage != null && barrage.getEvent() != null) {
            if (isAllowed(0)) {
                //上报展示
                BarrageTracker.reportImpression(barrage.getEvent().getImp(), true, null);
            } else {
                BarrageTracker.reportTrace(barrage.getEvent().getTrace(), "4", "is all in blackList", 500017);
            }
        }
    }

    /**
     * Same as reportImpression, but checks the broken range with isAllowed(1) and uses code
     * 500018.
     */
    public final void reportBrokenImpression(Broken broken) {
        if (broken != null && broken.getEvent() != null) {
            if (isAllowed(1)) {
                //上报展示
                BarrageTracker.reportImpression(broken.getEvent().getImp(), true, null);
            } else {
                BarrageTracker.reportTrace(broken.getEvent().getTrace(), "4", "is all in blackList", 500018);
            }
        }
    }

    public final boolean isReady() {
        return listener != null && listener.isPrepared();
    }

    public final boolean isActive() {
        return listener != null && listener.isEnabled();
    }

    public final boolean isExpired() {
        return listener != null && !listener.isValid();
    }

    // --------------------------------------------- 弹幕出队入队 --------------------------------------------------
    public void enqueueAll(List<NotifyBarrage> barrages) {
        // Walking backwards sends showRt 1 items to the front and the rest to the back. On an
        // empty queue, [A(1), B, C(1)] becomes [C], then [C, B], then [A, C, B]. Priority items
        // keep their order ahead of the others, while the others end up reversed. Capacity is
        // checked only once, before the loop.
        try {
            if (!CollectionUtils.isCollectionEmpty(barrages) && msgQueue != null && msgQueue.remainingCapacity() > 0) {
                //倒序遍历，showRt为1的插到最前面，其余插到末尾
                for (int i = barrages.size() - 1; i >= 0; i--) {
                    if (barrages.get(i).getShowRt() == 1) {
                        msgQueue.offerFirst(barrages.get(i));
                    } else {
                        msgQueue.offerLast(barrages.get(i));
                    }
                }
            }
            //处理预加载
            if (!CollectionUtils.isCollectionEmpty(barrages)) {
                // Images are preloaded for every barrage passed in, including any the full queue
                // rejected.
                for (NotifyBarrage barrage : barrages) {
                    preloadImages(barrage);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showInWidget(NotifyBarrage barrage) {
        if (barrage == null || widgetView == null) return;
        widgetView.bind(barrage);
    }

    public final void dropFirst() {
        try {
            if (msgQueue != null && !msgQueue.isEmpty()) {
                msgQueue.removeFirst();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final boolean isIdle() {
        return playState == STATE_IDLE || playState == STATE_FINISHED;
    }

    // 设置当前的播放状态
    public final void setPlayState(int state) {
        //保留hold状态
        if (playState == STATE_HOLD) return;

        // Reached only outside HOLD; finish also goes through here, so a held manager stays in
        // HOLD after finish.
        playState = state;
    }

    //--------------------------------------------------------------------
    public void fadeInWidget() {
        //如果当前处于展示的情况
        final float alpha = ViewUtils3.getAlphaSafe(widgetView);
        if (alpha == 1) return;

        ViewUtils3.setAlphaSafe(widgetView, 1);

        if (widgetView != null) widgetView.setClick(true);
    }

    public void fadeInLayer() {
        ViewUtils3.setAlphaSafe(layer, 1);
    }

    //------------------------ 动画逻辑处理 -----------------------------------
    public final void showNext() {
        // Runs only when idle. The head is peeked, not removed, so an expired or unready barrage
        // stays queued as currentBarrage. Expiry reports region "1", and both cases hide the
        // container. An empty queue leaves currentBarrage null and hides the widget.
        try {
            if (isIdle()) {
                currentBarrage = peekFirst();
                if (currentBarrage != null) {
                    //检查过期
                    if (isExpired()) {
                        reportEvent(currentBarrage, "1");
                        hide();
                        return;
                    }
                    //检查准备情况
                    if (!isReady()) {
                        hide();
                        return;
                    }
                    //播放弹幕，同时处理broken
                    playBarrage(currentBarrage);
                    // Applies the new barrage's hideTimeSwitch alpha rules right away rather than
                    // waiting for the next progress call.
                    onProgress(-1);
                } else {
                    ViewUtils3.setVisibilitySafe(widgetView, View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs container, widget and barrage; the task runs later from the widget's message queue,
     * not inside this call.
     */
    public final void startAnimation(final NotifyBarrage barrage) {
        try {
            if (container == null || widgetView == null || barrage == null) return;

            widgetView.post(new StartAnimationTask(this, barrage));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void stopPlayer(NotifyBarrage barrage) {
        try {
            if (barrage != null && player != null) player.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads the main image, avatar border and icon when each is non-empty and not cached. Only
     * a failed main image is reported, as region "3".
     */
    public final void preloadImages(final NotifyBarrage barrage) {
        if (barrage == null) return;
        try {
            String imageUrl = barrage.getImg();
            if (!TextUtils.isEmpty(imageUrl) && !ImageLoader.isCached(imageUrl)) {
                ImageLoader.download(AdContext.getContext(), imageUrl, new ImageDownloadCallback() {
                    @Override
                    public void onSuccess(@Nullable String url, @Nullable File file) {
                    }

                    @Override
                    public void onFailure(@Nullable String url, @Nullable File file) {
                        reportEvent(barrage, "3");
                    }
                });
            }
            Style style = barrage.getStyle();
            if (style != null) {
                String borderImageUrl = style.getAvatarBorder();
                if (!TextUtils.isEmpty(borderImageUrl) && !ImageLoader.isCached(borderImageUrl)) {
                    ImageLoader.download(AdContext.getContext(), borderImageUrl, new ImageDownloadCallback() {
                        @Override
                        public void onSuccess(@Nullable String url, @Nullable File file) {
                        }

                        @Override
                        public void onFailure(@Nullable String url, @Nullable File file) {
                        }
                    });
                }
                String iconImageUrl = style.getIcon();
                if (!TextUtils.isEmpty(iconImageUrl) && !ImageLoader.isCached(iconImageUrl)) {
                    ImageLoader.download(AdContext.getContext(), iconImageUrl, new ImageDownloadCallback() {
                        @Override
                        public void onSuccess(@Nullable String url, @Nullable File file) {
                        }

                        @Override
                        public void onFailure(@Nullable String url, @Nullable File file) {
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called after dropFirst, so it warms the cache for the barrage that will play next.
     */
    public final void preloadNext() {
        NotifyBarrage barrage = peekFirst();
        if (barrage != null) preloadImages(barrage);
    }

    /**
     * Closes the broken player once progress reaches the smaller of the display time and the
     * broken item's duration. With duration 2 and minShowSeconds 3, maxTime is 3000. A broken
     * duration of 5000 then gives a threshold of 3000, which the 10000 passed on animation end or
     * cancel meets. Does nothing unless a player is playing.
     */
    public final void closeBrokenIfDue(NotifyBarrage barrage, long progress) {
        try {
            if (player == null || !player.isPlaying() || barrage == null) return;

            final int maxTime = Math.max(barrage.getDuration() * 1000, minShowSeconds * 1000);

            BaseViewItem item = barrage.getBroken();
            if (item != null && progress >= Math.min(maxTime, item.getDuration())) {
                player.pause();
                player.detach();
                player = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a trace with the given region and no message; callers use "1" for expired and "3" for
     * a failed image load.
     */
    public final void reportEvent(NotifyBarrage barrage, String region) {
        if (barrage != null && barrage.getEvent() != null) {
            BarrageTracker.reportTrace(barrage.getEvent().getTrace(), region, null, -1);
        }
    }

    /**
     * Posted to the container, so the size is read when the runnable runs rather than now. A
     * positive top is a percentage: height 800 and top 25 give topMargin 200 under TOP gravity.
     * Otherwise the widget is pinned top-left with zero margins. The cast expects the
     * FrameLayout.LayoutParams set in ensureWidget.
     */
    public final void updatePosition(final NotifyBarrage barrage) {
        try {
            if (container == null || barrage == null) return;

            container.post(new Runnable() {
                @Override
                public void run() {
                    if (widgetView != null) {
                        int containerHeight = container.getHeight();
                        int containerWidth = container.getWidth();

                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) widgetView.getLayoutParams();

                        final Position position = barrage.getPosition();

                        if (position != null && position.getTop() > 0) {
                            params.gravity = Gravity.TOP;
                            params.topMargin = (int) (containerHeight * position.getTop() / 100f);
                        } else {
                            params.gravity = Gravity.LEFT | Gravity.TOP;
                            params.leftMargin = 0;
                            params.topMargin = 0;
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bind(boolean autoPlay, ViewGroup container, List<NotifyBarrage> barrages) {
        // Removes every child and forgets the old widget, then adds a fresh layer before
        // addBarrages creates the widget. The widget is therefore added after the layer and draws
        // above it. A null container stops right after being stored.
        try {
            this.container = container;
            if (this.container == null) return;

            ViewUtils3.removeAllChildViews(this.container);
            widgetView = null;

            //创建broken容器
            layer = new FrameLayout(container.getContext());
            layer.setClickable(false);
            ViewUtils3.addViewSafely(this.container, layer);

            //添加数据
            addBarrages(barrages, autoPlay);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onProgress(int millis) {
        // millis is ignored. A hideTimeSwitch of 1 on the barrage or its broken item hides that
        // view by alpha, and any other value shows it. With no current barrage, both are shown.
        if (!isActive()) return;

        if (currentBarrage != null) {
            //hideTimeSwitch为1时隐藏，否则展示
            if (currentBarrage.getHideTimeSwitch() == 1) {
                fadeOutWidget();
            } else {
                fadeInWidget();
            }
            if (currentBarrage.getBroken() != null && currentBarrage.getBroken().getHideTimeSwitch() == 1) {
                fadeOutLayer();
            } else {
                fadeInLayer();
            }
        } else {
            fadeInWidget();
            fadeInLayer();
        }
    }

    @Override
    public void updateVisibility(boolean visible) {
        // Repositions after the toggle so the widget follows the current barrage's top percentage;
        // a null barrage is ignored by updatePosition.
        if (visible) {
            show();
        } else {
            hide();
        }
        updatePosition(currentBarrage);
    }

    @Override
    public void addBarrages(List<NotifyBarrage> barrages, boolean autoPlay) {
        // An empty list does nothing, not even create the widget; the widget is ensured before
        // enqueueing so playNext has a view to bind.
        try {
            if (!CollectionUtils.isCollectionEmpty(barrages)) {
                ensureWidget();
                enqueueAll(barrages);
                //开始播放
                if (autoPlay) playNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void markDone() {
        // HOLD is kept against later setPlayState calls, including those from the animation
        // listeners, until playNext resets it.
        setPlayState(STATE_HOLD);
    }

    @Override
    public void finish() {
        // The queue is cleared and the player nulled before the animator ends. Ending a running
        // animator fires onAnimationEnd, which calls showNext and closeBrokenIfDue, and these then
        // find nothing to play or close. The container reference itself is kept.
        try {
            setPlayState(STATE_IDLE);

            if (player != null) player.detach();
            player = null;

            currentBarrage = null;

            if (msgQueue != null) msgQueue.clear();

            if (animator != null) animator.end();

            ViewUtils3.removeChildView(container, layer);
            ViewUtils3.removeChildView(container, widgetView);

            //重置
            widgetView = null;
            layer = null;

            //销毁播放的内容
            if (player != null) {
                player.detach();
                player = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hide() {
        // Only visibility changes; unlike pause, the animator and player keep running.
        ViewUtils3.setVisibilitySafe(container, View.GONE);
    }

    @Override
    public void playNext() {
        //这个手动触发是为了播放下一条
        if (playState == STATE_HOLD) playState = STATE_IDLE;
        // HOLD is cleared by direct assignment, since setPlayState refuses to leave it.
        showNext();
    }

    @Override
    public void pause() {
        // Hides the container and freezes both the scroll and the broken player where they are,
        // for resume to continue.
        hide();

        if (animator != null) animator.pause();

        if (player != null) player.pause();
    }

    @Override
    public void resume() {
        // Only SHOWING resumes the frozen animation. Any other state, including HOLD, goes to
        // playNext, which clears HOLD.
        show();

        if (playState == STATE_SHOWING) {
            if (animator != null) animator.resume();

            if (player != null) player.resume();
        } else {
            //未在展示中，播放下一条
            playNext();
        }
    }

    @Override
    public void show() {
        // Each successful call reports an impression for currentBarrage again before showing the
        // container; when expired or unready, visibility is left unchanged.
        if (isExpired()) {
            //过期不展示，上报
            reportEvent(currentBarrage, "1");
            return;
        }
        if (!isReady()) return;

        onProgress(-1);

        reportImpression(currentBarrage);

        ViewUtils3.setVisibilitySafe(container, View.VISIBLE);
    }

    // 播放当前弹幕
    public final void playBarrage(NotifyBarrage barrage) {
        // The state moves to SHOWING first, so later showNext calls skip until the scroll ends.
        // The head is dropped only after it is bound and positioned, so preloadNext then sees the
        // following barrage.
        try {
            if (barrage == null || container == null || !isIdle()) return;

            //曝光上报
            reportImpression(barrage);

            //刷新状态标记
            setPlayState(STATE_SHOWING);

            //显示小弹幕信号
            showInWidget(barrage);

            //更新弹幕位置
            updatePosition(barrage);

            //显示大图
            showBroken(barrage);

            //移出队列
            dropFirst();

            //提前预加载图片到本地
            preloadNext();

            //显示小弹幕并触发动画
            startAnimation(barrage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the player field with a new ImagePlayer attached to the layer; success reports the
     * broken impression, failure a region "3" trace.
     */
    public final void showBroken(final NotifyBarrage barrage) {
        if (barrage == null || layer == null) return;

        final Broken data = barrage.getBroken();
        if (data == null) return;

        player = new ImagePlayer(data.getUrl(), layer.getContext(), new PlaybackCallback() {
            @Override
            public void onFailure() {
                reportEvent(barrage, "3");
            }

            @Override
            public void onSuccess() {
                reportBrokenImpression(barrage.getBroken());
            }
        });
        player.attach(layer);
    }

    /**
     * Creates and adds the widget once, wrap-content sized and GONE until StartAnimationTask shows
     * it; bind and finish null the field so the next call builds a new one.
     */
    public final void ensureWidget() {
        if (widgetView == null) {
            widgetView = createWidget();
            //只添加一次
            if (!ViewUtils3.hasChildView(container, widgetView)) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ViewUtils3.addViewWithParams(container, widgetView, params);
                ViewUtils3.setVisibilitySafe(widgetView, View.GONE);
            }
        }
    }

    // type为1时检查broken，否则检查弹幕本身；区间类型为2表示处于黑名单中
    public final boolean isAllowed(int type) {
        // Asks the listener for the range type from the play position to that position plus the
        // duration. Type 1 uses the broken item and any other type the barrage, and the end stays
        // 0 unless hideTimeSwitch is 1. At position 5000 with duration 3, the range is (5000,
        // 5003). Only type 2 blocks, and no current barrage allows.
        boolean isAllow = true;
        if (currentBarrage != null) {
            long progress = getPlayPosition();
            long leftTop;
            long rightBottom = 0;
            if (type == 1) {
                Broken broken = currentBarrage.getBroken();
                if (broken != null && broken.getHideTimeSwitch() == 1) {
                    rightBottom = progress + broken.getDuration();
                }
            } else if (currentBarrage.getHideTimeSwitch() == 1) {
                rightBottom = progress + currentBarrage.getDuration();
            }
            leftTop = progress;
            int parmType = getPositionAt(leftTop, rightBottom);
            isAllow = parmType != 2;
        }
        return isAllow;
    }

    // --------------------------------------------- Brief widget --------------------------------------------------

    public final NotifyBarrageWidgetView createWidget() {
        // Forwards clicks to the outer listener and reports the click event, and answers every
        // other query through this manager's own checks.
        return new NotifyBarrageWidgetView(AdContext.getContext(), new BarrageListener<NotifyBarrage>() {
            @Override
            public void onClick(NotifyBarrage data) {
                if (listener != null) listener.onClick(data);
                if (data != null && data.getEvent() != null) {
                    BarrageTracker.reportClick(data.getEvent().getClk());
                }
            }

            @Override
            public boolean isPrepared() {
                return isReady();
            }

            @Override
            public int getRangeType(float x, float y) {
                return getPositionAt(x, y);
            }

            @Override
            public boolean isEnabled() {
                return isActive();
            }

            @Override
            public long getCurrentPosition() {
                return getPlayPosition();
            }

            @Override
            public boolean isValid() {
                return !isExpired();
            }
        });
    }
}
