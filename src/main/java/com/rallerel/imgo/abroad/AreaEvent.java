/*
 * Holds the two area-selection mode constants and a source-only IntDef that restricts annotated
 * ints to them. The private constructor keeps the class from being instantiated.
 */
package com.rallerel.imgo.abroad;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import com.rallerel.imgo.mgevent.base.EventCategoryBase;

public class AreaEvent extends EventCategoryBase {

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({MODE_MANUAL, MODE_AUTO})
    public @interface AreaMode {
    }

    public static final int MODE_MANUAL = 1;
    public static final int MODE_AUTO = 2;

    private AreaEvent() {
    }
}
