/*
 * A CustomProgress variant whose getOffSet returns the inherited offset field and whose getRx and
 * getRy both return zero.
 */
package com.cyvenor.dynamicview.widget;

import android.content.Context;

public class AdvanceCuntomProgress extends CustomProgress {

    public AdvanceCuntomProgress(Context context) {
        super(context);
    }

    @Override
    public int getOffSet() {
        return offset;
    }

    @Override
    public int getRx() {
        return 0;
    }

    @Override
    public int getRy() {
        return 0;
    }
}
