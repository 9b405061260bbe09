package ck;

import com.velroZo.api.listener.ActionCallback;

import event.InteractEvent;

/**
 * What interaction views ask of the interactive player: send it events, read and pause the
 * playback, open a page, and tell it when a vip page opens and closes over it.
 */
public interface InteractEventHandler {

    /**
     * Sends an event to the layer named dest, or to every layer when dest is null; an answer, if
     * any, comes back through callback.
     */
    void dispatchEvent(InteractEvent event, String dest, ActionCallback callback);

    boolean isPlaying();

    void pause();

    /** Opens url in the web view with the given view id. */
    void openWebView(int webViewId, String url);

    void onVipOpened();

    void onVipClosed();
}
