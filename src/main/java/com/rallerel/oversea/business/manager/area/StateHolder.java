/*
 * Wraps a single int state, limited to 0, 1 or 2 by the SourceMarker IntDef, and offers checks for
 * states 1 and 2.
 */
package com.rallerel.oversea.business.manager.area;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 状态值维护，默认状态，一次状态，二次状态
 */
public class StateHolder {

    public static final int STATE_NONE = 0;
    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;

    /**
     * The field is public, so it can be reassigned without the annotation's check.
     */
    public int state;

    public  StateHolder(@SourceMarker int state) {
        this.state = state;
    }

    /**
     * 判断是否处于二次状态
     */
    public boolean isStateTwo() {
        return this.state == STATE_TWO;
    }

    /**
     * 判断是否处于一次状态
     */
    public boolean isStateOne() {
        return this.state == STATE_ONE;
    }

    /**
     * SOURCE retention means only lint checks the allowed values; nothing is enforced at runtime.
     */
    @IntDef({STATE_NONE, STATE_ONE, STATE_TWO})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceMarker {
    }
}
