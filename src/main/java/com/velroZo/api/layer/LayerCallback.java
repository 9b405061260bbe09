package com.velroZo.api.layer;

import com.velroZo.api.listener.ActionCallback;

import event.InteractEvent;

/**
 * The host of the interactive video's layers (player layer, overlays, panels): views hand it their
 * events and ask it about the playback. It knows the interactive video and the story node being
 * played.
 */
public abstract class LayerCallback {

    /** Id of the interactive video. */
    public String interactId;
    /** Id of the story node being played. */
    public String nodeId;

    /**
     * Sends an event to the layer named dest, or to every layer when dest is null; an answer, if
     * any, comes back through callback.
     */
    public abstract void dispatchEvent(InteractEvent event, String dest, ActionCallback callback);

    public abstract boolean isPlaying();

    /** A vip video pop has been shown over the player. */
    public abstract void onVipPopShown();

    /** True when the try-look (preview) bar is not to be shown. */
    public abstract boolean shouldSkipTryLook();

    /** The play button of the vertical pause view was clicked. */
    public abstract void onEntryPlayClick();

    /** The story entry of the vertical pause view was clicked. */
    public abstract void onStoryClick();
}
