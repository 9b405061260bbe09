package com.rallerel.imgo.guide.model;

import android.graphics.RectF;
import android.view.View;

/**
 * An area a guide page leaves uncovered to point the user at it.
 */
public interface HighLight {

    /** The shapes a highlighted area can be cut in. */
    enum Shape {
        CIRCLE,
        ROUND_RECTANGLE
    }

    /**
     * The area in the coordinates of {@code view}, the layout that the guide is drawn on.
     */
    RectF getRectF(View view);
}
