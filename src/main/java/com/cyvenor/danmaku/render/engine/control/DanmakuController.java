package com.cyvenor.danmaku.render.engine.control;

import com.cyvenor.danmaku.render.engine.render.draw.DrawItem;
import com.cyvenor.danmaku.render.engine.render.draw.DrawItemFactory;
import com.cyvenor.danmaku.render.engine.render.layer.line.BaseRenderLine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.danmaku.BarrageMessage;
import app.danmaku.DanmakuQueue;

/**
 * Holds what the render layers share: the {@link DanmakuConfig}, the lines the layers have laid
 * out, and the channel over which they report what happens to their items
 * ({@link #dispatchMessage}), which reaches every {@link ControlListener}. It also keeps the
 * comments and their clock ({@link DanmakuQueue}): the caller hands it comments
 * ({@link #addDanmakus}, {@link #addData}) and follows the player ({@link #seekTo},
 * {@link #start}, {@link #pause}); its {@link RenderTarget} (the engine's view) takes the due
 * comments frame by frame, makes their draw items with the factory of their type and lays them
 * out.
 */
public class DanmakuController {

    /** Receives the layers' {@link ControlEvent}s. */
    public interface ControlListener {
        void onControlEvent(ControlEvent event);
    }

    /** Draws the comments the controller hands on: the engine's view. */
    public interface RenderTarget {
        /** Draws the next frame; with {@code clear} the items shown so far leave first. */
        void requestRender(boolean clear);
    }

    private static final Comparator<BarrageMessage> BY_TIME =
            (a, b) -> Long.compare(a.getShowAtTime(), b.getShowAtTime());

    private final DanmakuConfig config;
    private final List<BaseRenderLine> renderLines = new ArrayList<>();
    private final List<ControlListener> listeners = new ArrayList<>();
    private final Map<Integer, DrawItemFactory> factories = new HashMap<>();
    private final DanmakuQueue queue;
    private RenderTarget renderTarget;
    private boolean playing;

    public DanmakuController(DanmakuConfig config) {
        this.config = config;
        this.queue = new DanmakuQueue(this);
    }

    public void setRenderTarget(RenderTarget renderTarget) {
        this.renderTarget = renderTarget;
    }

    /** The factory that makes the draw items of the comments of its draw type. */
    public void registerDrawItemFactory(DrawItemFactory factory) {
        factories.put(factory.getDrawType(), factory);
    }

    /** A new draw item for a comment of {@code type}, or null when no factory makes that type. */
    @SuppressWarnings("unchecked")
    public DrawItem<BarrageMessage> createDrawItem(int type) {
        DrawItemFactory factory = factories.get(type);
        return factory == null ? null : (DrawItem<BarrageMessage>) factory.createDrawItem();
    }

    /**
     * Adds comments to those kept, in the order of their due positions; while playing the clock
     * goes on from {@code position}, the player's, so that none of the new ones due later is
     * passed over.
     */
    public void addDanmakus(List<? extends BarrageMessage> danmakus, long position) {
        List<BarrageMessage> all = new ArrayList<>(queue.getItems());
        all.addAll(danmakus);
        Collections.sort(all, BY_TIME);
        queue.replaceItems(all);
        if (playing) {
            queue.seekAndStart(position);
        }
        refresh();
    }

    /** A comment shown at once (one the user has just sent). */
    public void addData(BarrageMessage data) {
        queue.enqueue(data);
    }

    /** Moves the clock to the player's {@code position}; the items shown leave. */
    public void seekTo(long position) {
        queue.seekAndStart(position);
        if (!playing) {
            queue.pause();
        }
        if (renderTarget != null) {
            renderTarget.requestRender(true);
        }
    }

    public void start() {
        playing = true;
        queue.seekAndStart(queue.updatePosition());
        refresh();
    }

    public void pause() {
        queue.updatePosition();
        playing = false;
        queue.pause();
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Drops every comment the controller holds; the items shown leave the screen, the clock stays. */
    public void clear() {
        queue.replaceItems(new ArrayList<>());
        if (renderTarget != null) {
            renderTarget.requestRender(true);
        }
    }

    /** Draws the next frame. */
    public void refresh() {
        if (renderTarget != null) {
            renderTarget.requestRender(false);
        }
    }

    /** The clock's position now, in milliseconds. */
    public long updatePlayTime() {
        return queue.updatePosition();
    }

    /** The comments due at the clock's position, the ones added with {@link #addData} first. */
    public List<BarrageMessage> pollDue() {
        return new ArrayList<>(queue.pollDue());
    }

    /** Whether comments are kept that are due later. */
    public boolean hasPending() {
        return queue.remainingCount() > 0;
    }

    public DanmakuConfig getConfig() {
        return config;
    }

    public void addRenderLine(BaseRenderLine line) {
        renderLines.add(line);
    }

    public void removeRenderLine(BaseRenderLine line) {
        renderLines.remove(line);
    }

    public void addControlListener(ControlListener listener) {
        listeners.add(listener);
    }

    public void dispatchMessage(ControlEvent event) {
        for (ControlListener listener : new ArrayList<>(listeners)) {
            listener.onControlEvent(event);
        }
    }
}
