/*
 * Stand-in for master.flame.danmaku.ui.widget.DanmakuView (DanmakuFlameMaster, which no registry
 * serves).
 */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.AbsDanmakuSync;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.AndroidDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * A transparent view that draws comments over what is behind it (a video, say).
 *
 * <p>{@link #prepare} parses the comments on a worker thread and reports {@code prepared()} to
 * the callback; {@link #start()} then runs a clock, following the context's player sync when
 * there is one and the view's own time otherwise. On each frame the view lays out the comments
 * whose time has come: scrolling ones get the first line whose last comment has moved far
 * enough to leave room and move from the right edge to past the left edge over their duration;
 * top and bottom ones get the first free line from the top or bottom and stay for theirs. A type
 * with a line limit never uses more lines; when no line is free the comment is left out, unless
 * its type may overlap, in which case it goes on the line that frees soonest. A tap reports the
 * comments under it to the click listener.
 */
public class DanmakuView extends View implements IDanmakuView {

    private static final long FRAME_MS = 16;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService parseExecutor = Executors.newSingleThreadExecutor();
    private final DanmakuTimer timer = new DanmakuTimer();
    private final AndroidDisplayer displayer = new AndroidDisplayer();
    private final Danmakus danmakus = new Danmakus();
    /** The comments on screen on the last frame. */
    private final List<BaseDanmaku> visible = new ArrayList<>();
    /** Per type and line, the comment that last took the line. */
    private final Map<Integer, Map<Integer, BaseDanmaku>> lineOwners = new HashMap<>();
    private final GestureDetector gestureDetector;
    private final Paint fpsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private DanmakuContext context;
    private BaseDanmakuParser parser;
    private DrawHandler.Callback callback;
    private OnDanmakuClickListener clickListener;
    private volatile boolean prepared;
    private boolean started;
    private boolean paused;
    private boolean danmakuVisible = true;
    private boolean showFps;
    private long lastFrameUptime;
    private long frames;
    private long fpsSince;
    private float fps;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            tick();
            invalidate();
            mainHandler.postDelayed(this, FRAME_MS);
        }
    };

    public DanmakuView(Context context) {
        this(context, null);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fpsPaint.setColor(Color.RED);
        fpsPaint.setTextSize(12 * getResources().getDisplayMetrics().density);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return clickListener != null;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return dispatchClick(e.getX(), e.getY(), false);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                dispatchClick(e.getX(), e.getY(), true);
            }
        });
    }

    // ------------------------------------------------------------------ set up

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    public void setOnDanmakuClickListener(OnDanmakuClickListener listener) {
        clickListener = listener;
        setClickable(listener != null);
    }

    /** Draws the frame rate in a corner, for debugging. */
    public void showFPS(boolean show) {
        showFps = show;
    }

    /**
     * Parses the parser's comments under the context on a worker thread, then reports
     * prepared() to the callback on the main thread.
     */
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        this.parser = parser;
        this.context = config;
        prepared = false;
        post(() -> {
            displayer.update(null, getWidth(), getHeight(), getResources().getDisplayMetrics().density);
            parser.setConfig(config).setDisplayer(displayer).setTimer(timer);
            parseExecutor.execute(() -> {
                IDanmakus parsed = parser.getDanmakus();
                if (parsed != null) {
                    synchronized (parsed.obtainSynchronizer()) {
                        for (BaseDanmaku item : parsed.getCollection()) {
                            danmakus.addItem(item);
                        }
                    }
                }
                mainHandler.post(() -> {
                    prepared = true;
                    if (callback != null) {
                        callback.prepared();
                    }
                });
            });
        });
    }

    @Override
    public boolean isPrepared() {
        return prepared;
    }

    // ------------------------------------------------------------------ clock

    public void start() {
        start(timer.currMillisecond);
    }

    /** Starts drawing from a position, in ms. */
    public void start(long position) {
        seekTo(position);
        started = true;
        paused = false;
        lastFrameUptime = SystemClock.uptimeMillis();
        mainHandler.removeCallbacks(frame);
        mainHandler.post(frame);
    }

    public void pause() {
        paused = true;
    }

    public boolean isPaused() {
        return paused;
    }

    public void resume() {
        if (!started) {
            start();
            return;
        }
        paused = false;
        lastFrameUptime = SystemClock.uptimeMillis();
    }

    /** Jumps to a position, in ms; the screen is laid out afresh from there. */
    public void seekTo(Long position) {
        timer.update(position == null ? 0 : position);
        clearScreenLayout();
        invalidate();
    }

    @Override
    public long getCurrentTime() {
        return timer.currMillisecond;
    }

    /** The time a comment sent now should carry so that it shows at once. */
    public long getCurrentTimeForLocalBarrage() {
        return timer.currMillisecond;
    }

    private void tick() {
        long now = SystemClock.uptimeMillis();
        long elapsed = now - lastFrameUptime;
        lastFrameUptime = now;
        AbsDanmakuSync sync = context != null ? context.danmakuSync : null;
        if (sync != null) {
            if (sync.getSyncState() == AbsDanmakuSync.SYNC_STATE_PLAYING && !paused) {
                timer.update(sync.getUptimeMillis());
            }
        } else if (!paused) {
            timer.add(elapsed);
        }
        if (callback != null) {
            callback.updateTimer(timer);
        }
        frames++;
        if (now - fpsSince >= 1000) {
            fps = frames * 1000f / Math.max(1, now - fpsSince);
            frames = 0;
            fpsSince = now;
        }
    }

    // ------------------------------------------------------------------ comments

    public void addDanmaku(BaseDanmaku item) {
        if (item == null) {
            return;
        }
        if (context != null && item.duration <= 0) {
            item.duration = context.durationOf(item.getType());
        }
        danmakus.addItem(item);
        invalidate();
    }

    /** Redraws a comment whose look changed, measuring it again when asked. */
    public void invalidateDanmaku(BaseDanmaku item, boolean remeasure) {
        if (item != null && remeasure) {
            item.resetMeasure();
        }
        invalidate();
    }

    /** Removes every comment; those on screen too when asked, else they finish crossing. */
    public void removeAllDanmakus(boolean isClearDanmakusOnScreen) {
        if (isClearDanmakusOnScreen) {
            danmakus.clear();
            clearScreenLayout();
        } else {
            ArrayList<BaseDanmaku> keep = new ArrayList<>(visible);
            danmakus.clear();
            for (BaseDanmaku item : keep) {
                danmakus.addItem(item);
            }
        }
        invalidate();
    }

    /** The comments on screen now. */
    public IDanmakus getCurrentVisibleDanmakus() {
        return new Danmakus(visible);
    }

    public void show() {
        danmakuVisible = true;
        setVisibility(VISIBLE);
        invalidate();
    }

    public void hide() {
        danmakuVisible = false;
        setVisibility(INVISIBLE);
    }

    @Override
    public boolean isShown() {
        return danmakuVisible && super.isShown();
    }

    /** This view, as the library's view interface hands it out. */
    public View getView() {
        return this;
    }

    /** Stops drawing and frees the parser and the drawings. */
    public void release() {
        started = false;
        mainHandler.removeCallbacks(frame);
        if (callback != null && prepared) {
            callback.drawingFinished();
        }
        prepared = false;
        if (parser != null) {
            parser.release();
        }
        if (context != null) {
            context.cacheStuffer.clearCaches();
        }
        danmakus.clear();
        clearScreenLayout();
    }

    private void clearScreenLayout() {
        lineOwners.clear();
        for (BaseDanmaku item : visible) {
            item.layout(item.getLeft(), item.getTop(), -1);
        }
        visible.clear();
    }

    // ------------------------------------------------------------------ drawing

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!prepared || context == null || !danmakuVisible) {
            return;
        }
        displayer.update(canvas, getWidth(), getHeight(), getResources().getDisplayMetrics().density);
        AndroidDisplayer.DisplayerConfig config = displayer.config;
        config.strokeWidth = context.danmakuStyle == DanmakuContext.DANMAKU_STYLE_NONE ? 0 : context.strokeWidth;
        long now = timer.currMillisecond;
        long window = Math.max(context.durationOf(BaseDanmaku.TYPE_SCROLL_RL), context.durationOf(BaseDanmaku.TYPE_FIX_TOP));
        List<BaseDanmaku> candidates = danmakus.between(now - window, now + 1);
        List<BaseDanmaku> onScreen = new ArrayList<>();
        for (BaseDanmaku item : candidates) {
            if (!item.isShownAt(now) || !typeVisible(item.getType())) {
                if (!item.isShownAt(now) && item.getLine() >= 0) {
                    item.layout(item.getLeft(), item.getTop(), -1);
                    context.cacheStuffer.releaseResource(item);
                }
                continue;
            }
            if (!item.isMeasured()) {
                context.cacheStuffer.prepare(item, false);
                float scale = context.scaleTextSize;
                float size = item.textSize > 0 ? item.textSize : config.defaultTextSize;
                config.paint.setTextSize(size * scale);
                context.cacheStuffer.measure(item, config.paint, false);
            }
            if (item.getLine() < 0 && !placeNew(item, now)) {
                continue;
            }
            position(item, now);
            onScreen.add(item);
        }
        visible.clear();
        visible.addAll(onScreen);
        for (BaseDanmaku item : onScreen) {
            context.cacheStuffer.drawDanmaku(item, canvas, item.getLeft(), item.getTop(), false, config);
            if (!item.isShown()) {
                item.markShown();
                if (callback != null) {
                    callback.danmakuShown(item);
                }
            }
        }
        if (showFps) {
            canvas.drawText(String.format("%.1f fps", fps), 10, getHeight() - 10, fpsPaint);
        }
    }

    private boolean typeVisible(int type) {
        if (type == BaseDanmaku.TYPE_FIX_TOP) {
            return context.ftDanmakuVisibility;
        }
        if (type == BaseDanmaku.TYPE_FIX_BOTTOM) {
            return context.fbDanmakuVisibility;
        }
        return true;
    }

    private float lineHeight(BaseDanmaku item) {
        return item.paintHeight + context.danmakuMargin;
    }

    /** Gives a new comment its line; returns false when it is left out. */
    private boolean placeNew(BaseDanmaku item, long now) {
        int type = item.getType();
        float lineHeight = lineHeight(item);
        int lines = Math.max(1, (int) (getHeight() / Math.max(1f, lineHeight)));
        Integer max = context.maxLinesPair.get(type);
        if (max != null && max > 0) {
            lines = Math.min(lines, max);
        }
        Map<Integer, BaseDanmaku> owners = lineOwners.get(type);
        if (owners == null) {
            owners = new HashMap<>();
            lineOwners.put(type, owners);
        }
        int soonestLine = 0;
        long soonestFree = Long.MAX_VALUE;
        for (int line = 0; line < lines; line++) {
            BaseDanmaku owner = owners.get(line);
            long freeAt = owner == null || owner == item ? Long.MIN_VALUE : freeTime(owner, item);
            if (freeAt <= now) {
                owners.put(line, item);
                item.layout(getWidth(), 0, line);
                return true;
            }
            if (freeAt < soonestFree) {
                soonestFree = freeAt;
                soonestLine = line;
            }
        }
        Boolean mayOverlap = context.overlappingEnablePair.get(type);
        if (mayOverlap != null && mayOverlap && type != BaseDanmaku.TYPE_SCROLL_RL) {
            owners.put(soonestLine, item);
            item.layout(getWidth(), 0, soonestLine);
            return true;
        }
        return false;
    }

    /**
     * When a line that the owner holds is free for a new comment: for scrolling comments, once
     * the owner's tail has entered the screen and the new one cannot catch up with it before it
     * leaves; for fixed ones, once the owner has gone.
     */
    private long freeTime(BaseDanmaku owner, BaseDanmaku next) {
        if (owner.getType() != BaseDanmaku.TYPE_SCROLL_RL) {
            return owner.getTime() + owner.duration;
        }
        float width = getWidth();
        float ownerSpeed = (width + owner.paintWidth) / Math.max(1, owner.duration);
        float nextSpeed = (width + next.paintWidth) / Math.max(1, next.duration);
        long tailIn = owner.getTime() + (long) ((owner.paintWidth + context.danmakuMargin) / ownerSpeed);
        if (nextSpeed <= ownerSpeed) {
            return tailIn;
        }
        // The new comment is faster: it must start late enough not to reach the owner's tail
        // before the owner leaves the screen.
        long ownerGone = owner.getTime() + owner.duration;
        long catchUp = ownerGone - (long) (width / nextSpeed);
        return Math.max(tailIn, catchUp);
    }

    /** Sets where a comment is at a time. */
    private void position(BaseDanmaku item, long now) {
        float lineHeight = lineHeight(item);
        int line = item.getLine();
        float left;
        float top;
        switch (item.getType()) {
            case BaseDanmaku.TYPE_FIX_TOP:
                left = (getWidth() - item.paintWidth) / 2f;
                top = line * lineHeight;
                break;
            case BaseDanmaku.TYPE_FIX_BOTTOM:
                left = (getWidth() - item.paintWidth) / 2f;
                top = getHeight() - (line + 1) * lineHeight;
                break;
            default:
                float progress = (now - item.getTime()) / (float) Math.max(1, item.duration);
                left = getWidth() - progress * (getWidth() + item.paintWidth);
                top = line * lineHeight;
                break;
        }
        item.layout(left, top, line);
    }

    // ------------------------------------------------------------------ touch

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clickListener == null) {
            return super.onTouchEvent(event);
        }
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private boolean dispatchClick(float x, float y, boolean longPress) {
        if (clickListener == null) {
            return false;
        }
        Danmakus hits = new Danmakus();
        for (BaseDanmaku item : visible) {
            if (x >= item.getLeft() && x <= item.getRight() && y >= item.getTop() && y <= item.getBottom()) {
                hits.addItem(item);
            }
        }
        if (hits.isEmpty()) {
            return clickListener.onViewClick(this);
        }
        return longPress ? clickListener.onDanmakuLongClick(hits) : clickListener.onDanmakuClick(hits);
    }
}
