package com.cyvenor.widget.dynamicgrid;

import android.view.View;

import java.util.List;

/**
 * Various utility methods for making the grid view work
 */
public class GridUtils {

    /**
     * Get half of the width of the given view
     *
     * @return half of the width (but using integer math, so the actual value might never be exactly half!)
     */
    public static float getHalfWidth(View view) {
        // The division is done in integers before widening, so a width of 7 gives 3.0.
        return Math.abs((view.getRight() - view.getLeft()) / 2);
    }

    /**
     * Get half of the height of the given view
     *
     * @return half of the height (but using integer math, so the actual value might never be exactly half!)
     */
    public static float getHalfHeight(View view) {
        return Math.abs((view.getBottom() - view.getTop()) / 2);
    }

    /**
     * Takes an item at a particular index in the list, and moves it to another index.
     */
    public static void moveListItem(List list, int oldIndex, int newIndex) {
        // newIndex counts positions after the removal. Moving index 0 to 2 in [a,b,c,d] gives
        // [b,c,a,d].
        list.add(newIndex, list.remove(oldIndex));
    }

    /**
     * Swaps the items at the two given indices.
     */
    public static void swapListItems(List list, int indexOne, int indexTwo) {
        Object temp = list.get(indexOne);
        list.set(indexOne, list.get(indexTwo));
        list.set(indexTwo, temp);
    }

}
