/*
 * Interface for a host that supplies a View and can be released.
 */
package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import android.view.View;

public interface PlayInfoHost {
    void release();

    View getView();
}
