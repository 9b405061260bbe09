package com.rallerel.imgo.widget.indicator;

import android.view.View;

/**
 * A row of selectable items built from an {@link IndicatorAdapter}, of which one is the current
 * item, such as the tag rows of the content-library filter and the filter tabs of the search
 * results.
 */
public interface Indicator {

    /**
     * Told when the user selects an item of an indicator.
     */
    interface OnItemSelectedListener {

        /**
         * @param selectItemView the view of the item now selected
         * @param select         its position
         * @param preSelect      the position selected before, or -1 when there was none
         */
        void onItemSelected(View selectItemView, int select, int preSelect);
    }
}
