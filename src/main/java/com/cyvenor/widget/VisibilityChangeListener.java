/*
 * Callback contract for visibility changes, selection changes and reset.
 */
package com.cyvenor.widget;

public interface VisibilityChangeListener {
    void onVisibilityChanged(boolean fromState, int firstVisible);

    void onSelectionChanged(int firstSelection, boolean selected);

    void onReset();
}
