/*
 * Keeps one process-wide pool of ComcPlayVideoView instances so views are reused. obtain returns
 * the first idle view, re-oriented, or builds and registers a new one. release marks a view idle
 * and detaches it from its parent. destroy detaches the view, releases its player and drops its
 * entry. A view that is neither released nor destroyed stays in use, so obtain keeps creating new
 * ones.
 */
package com.cyvenor.noah.compc_play.ui.videoview;

import android.content.Context;
import android.view.ViewGroup;

import androidx.collection.ArraySet;

public class ComcPlayVideoViewPool {
    private ArraySet<PoolEntry> entries;

    private ComcPlayVideoViewPool() {
        entries = new ArraySet<>();
    }

    /**
     * The instance is built on the first getInstance call, and class loading makes that
     * thread-safe.
     */
    private static class SingletonHolder {
        static final ComcPlayVideoViewPool INSTANCE = new ComcPlayVideoViewPool();

    }

    public static ComcPlayVideoViewPool getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public synchronized ComcPlayVideoView obtain(Context context, int oritation) {
        ComcPlayVideoView view = null;
        for (PoolEntry entry : entries) {
            if (!entry.inUse) {
                // A reused view keeps the Context it was built with; the passed context only
                // matters for new views.
                view = entry.view;
                view.setVideoOritation(oritation);
                entry.inUse = true;
                break;
            }
        }

        if (view == null) {
            view = new ComcPlayVideoView(context, oritation);
            PoolEntry entry = new PoolEntry();
            entry.inUse = true;
            entry.view = view;
            entries.add(entry);
        }

        return view;
    }

    public synchronized void release(ComcPlayVideoView view) {
        if (view == null) {
            return;
        }

        for (PoolEntry entry : entries) {
            if (entry.view == view) {
                entry.inUse = false;
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                break;
            }
        }
    }

    public void destroy(ComcPlayVideoView view) {
        if (view == null) {
            return;
        }
        for (PoolEntry entry : entries) {
            if (entry.view == view) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                view.releasePlayer();
                entry.view = null;
                // The loop breaks right after removal, so iteration never continues over the
                // changed set.
                entries.remove(entry);
                break;
            }
        }
    }
}
