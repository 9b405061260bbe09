/*
 * Callbacks fired when an overlay is shown or hidden.
 */
package interactive.listener;

import com.velroZo.bean.Overlay;

public interface OverlayListener {
    void onOverlayShow(Overlay overlay);
    void onOverlayHide(Overlay overlay);
}
