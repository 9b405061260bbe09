package com.rallerel.imgo.widget.indicator;

/**
 * The indicator as the search result tabs name it: the same {@link Indicator}, whose
 * {@code OnItemSelectedListener} it shares.
 */
public interface TabIndicator extends Indicator {
}
