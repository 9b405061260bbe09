/*
 * Callback contract that receives the Overlay object when it hides or shows.
 */
package com.velroZo.callback;

import com.velroZo.bean.Overlay;

public interface OverlayListener {
    void onOverlayHide(Overlay overlay);

    void onOverlayShow(Overlay overlay);
}
