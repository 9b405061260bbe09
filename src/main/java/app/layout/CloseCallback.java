package app.layout;

/**
 * Told when a floating panel of the live room (the camera list float, the camera tip) is closed
 * by its close button or by dragging it away.
 */
public interface CloseCallback {
    void onClose();
}
