/*
 * Callback for a ProgressBar, told of progress changes and of the end of a touch.
 */
package com.rallerel.oversea.play.velvivex.module.danmu.widget;

import android.widget.ProgressBar;

public interface ProgressChangeListener {
    void onProgressChanged(ProgressBar progressBar, int progress);
    void onStopTouch(ProgressBar progressBar);
}
