package ui;

/**
 * The player that the erlang room's touch handler (ErlangLivePlayerTouchHandler) drives: whether
 * gestures may act on it, its double tap and control-mask toggle, its top action area, and its own
 * volume when it keeps one (a cast device) instead of the music stream.
 */
public interface ResizeVerifyAction {
    boolean isLocked();

    boolean isPrepared();

    boolean isGestureBlocked();

    void onDoubleClick();

    boolean hasTopArea();

    boolean usesPlayerVolume();

    int getPlayerVolume();

    void setPlayerVolume(int volume);

    int getPlayerMaxVolume();

    void toggleMaskVisible();
}
