package com.cyvenor.widget;

/**
 * Events of a {@link ViewPagerLayoutManager}: a page list that snaps one page at a time.
 */
public interface StateListener {

    /** A layout pass has completed; the pages are in place. */
    void onReady();

    /**
     * The list came to rest on a page.
     *
     * @param isLast whether it is the last page of the adapter
     */
    void onStateChanged(int position, boolean isLast);

    /**
     * A page left the screen; {@code forward} is true when the list was moving toward later pages.
     */
    void onModeChanged(boolean forward, int position);
}
