package com.rallerel.imgo.widget;

/**
 * A page whose list can be scrolled back to its top (a second tap on its tab asks for it).
 */
public interface ScrollToTopable {
    void scrollToTop();
}
