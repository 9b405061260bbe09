package listener;

/**
 * Implemented by a shorts page that opens another clip in place: a feed of the page asks it to
 * jump to the clip instead of starting a new page.
 */
public interface ClipActionListener {

    /**
     * Opens the clip with this id.
     */
    void onJump(String clipId);
}
