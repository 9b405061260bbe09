package com.cyvenor.danmaku.render.engine.control;

import com.cyvenor.danmaku.render.engine.render.layer.line.BaseRenderLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds what the render layers share: the {@link DanmakuConfig}, the lines the layers have laid
 * out, and the channel over which they report what happens to their items
 * ({@link #dispatchMessage}), which reaches every {@link ControlListener}.
 */
public class DanmakuController {

    /** Receives the layers' {@link ControlEvent}s. */
    public interface ControlListener {
        void onControlEvent(ControlEvent event);
    }

    private final DanmakuConfig config;
    private final List<BaseRenderLine> renderLines = new ArrayList<>();
    private final List<ControlListener> listeners = new ArrayList<>();

    public DanmakuController(DanmakuConfig config) {
        this.config = config;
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
