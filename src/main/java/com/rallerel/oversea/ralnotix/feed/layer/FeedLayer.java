package com.rallerel.oversea.ralnotix.feed.layer;

import android.view.ViewGroup;

/**
 * These are list-item callbacks for a layer. Implementations should pair attach with detach and
 * lock with unlock.
 */
public interface FeedLayer extends LayerLifecycleListener {

    void onViewRecycled();

    void onViewAttachedToWindow();

    void onViewDetachedFromWindow();

    /**
     * Called on every layer of a holder before any of them gets onViewAttachedToWindow; the
     * layers have nothing to do then.
     */
    default void onViewAttachedToWindowBefore() {
    }

    /**
     * Called on every layer of a holder before any of them gets onViewDetachedFromWindow.
     */
    default void onViewDetachedFromWindowBefore() {
    }

    void lock();

    void unlock();

    void onScreenOrientationChange(int currentOrientation);

    void onLayerSelected();

    void onLayerUnselected();

    /**
     * Callback when FeedLayer is added to parent.
     *
     * @param parent parent view group
     */
    void attach(ViewGroup parent);

    /**
     * This is the counterpart of attach, for when the layer leaves its parent.
     */
    void detach();
}
