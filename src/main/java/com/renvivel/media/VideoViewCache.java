/*
 * Lazily creates one process-wide video view and shares it between owners. acquireView returns the
 * same view to each caller and calls onViewReleased on the previous owner when ownership changes.
 * The owner is held weakly. releaseView tears the view down, so the next acquire builds a new one.
 */
package com.renvivel.media;

import android.content.Context;
import android.view.View;

import com.rallerel.media.widget.MgtvVideoView;

import ad.landing.AdContext;

import java.lang.ref.WeakReference;

/**
 * 全局单例缓存，复用同一个视频视图实例
 */
public final class VideoViewCache {
    public MgtvVideoView view;
    public WeakReference<ViewOwner> ownerRef;
    public static VideoViewCache instance;

    public static VideoViewCache getInstance() {
        if (instance == null) {
            synchronized (VideoViewCache.class) {
                if (instance == null) {
                    instance = new VideoViewCache();
                }
            }
        }
        return instance;
    }

    /**
     * 忽略传入的context；视图已被其他owner持有时，先通知原owner再转交
     */
    public MgtvVideoView acquireView(Context context, ViewOwner owner) {
        if (view == null) {
            // This is built from AdContext's context; the context argument is never used.
            view =  new MgtvVideoView(AdContext.getContext(), 1, true, false);
            ownerRef = new WeakReference<>(owner);
        } else {
            if (ownerRef != null) {
                ViewOwner current = ownerRef.get();
                // Re-acquiring by the same owner triggers no callback, and an owner already
                // collected (get returns null) is replaced silently.
                if (owner != current) {
                    if (current != null) {
                        current.onViewReleased();
                    }
                    ownerRef = new WeakReference<>(owner);
                }
            } else {
                ownerRef = new WeakReference<>(owner);
            }
        }
        return view;
    }

    /**
     * Hides the view, stops it and frees it, then clears both fields so the next acquire creates a
     * fresh view; it does nothing when no view exists.
     */
    public void releaseView() {
        if (view != null) {
            view.setZOrderMediaOverlay(false);
            view.setRenderViewVisible(View.GONE);
            view.setVisibility(View.GONE);
            view.stop();
            view.reset();
            view.release();
            view = null;
            ownerRef = null;
        }
    }

    public interface ViewOwner {
        void onViewReleased();
    }
}
