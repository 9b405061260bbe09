package app.layout;

/**
 * Told when a floating panel of the live room (the camera list float, the camera tip) or of the
 * VOD page (its episode, introduction and list floats) is closed by its close button or by
 * dragging it away.
 */
public interface CloseCallback {
    void onClose();
}
