package com.velroZo.api.layer;

import ck.InteractEventHandler;

/**
 * The host of the interactive video's layers (player layer, overlays, panels): views hand it their
 * events and ask it about the playback. It knows the interactive video and the story node being
 * played. Its events go through {@link InteractEventHandler}.
 */
public abstract class LayerCallback implements InteractEventHandler {

    /** Id of the interactive video. */
    public String interactId;
    /** Id of the story node being played. */
    public String nodeId;

    /** A vip video pop has been shown over the player. */
    public abstract void onVipPopShown();

    /** True when the try-look (preview) bar is not to be shown. */
    public abstract boolean shouldSkipTryLook();

    /** The play button of the vertical pause view was clicked. */
    public abstract void onEntryPlayClick();

    /** The story entry of the vertical pause view was clicked. */
    public abstract void onStoryClick();
}
