package callback;

/**
 * Hears whether a delayed interaction view is shown: false when it is hidden to wait for its
 * delay, true when it becomes visible.
 */
public interface ViewShowListener {
    void onViewShow(boolean show);
}
