/*
 * A contract for inflated view holders: expose the root view and release resources.
 */
package com.rallerel.oversea.live.erlang.detail.widget;

import android.view.View;

import androidx.annotation.Nullable;

public interface InflatedViewContract {
    void release();
    @Nullable
    View getView();
}
