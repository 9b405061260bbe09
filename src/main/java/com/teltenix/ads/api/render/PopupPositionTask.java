/*
 * Posted by showPopupItems so the action popup is shown at the repositioned webContainer after
 * layout, then updated.
 */
package com.teltenix.ads.api.render;

public class PopupPositionTask implements Runnable {
    private final AdH5WidgetView.AdH5WidgetCallback callback;

    public PopupPositionTask(AdH5WidgetView.AdH5WidgetCallback adH5WidgetCallback) {
        callback = adH5WidgetCallback;
    }

    @Override
    public void run() {
        callback.widget.actionPopup.showPopupAtAnchor(callback.widget.webContainer);
        callback.widget.actionPopup.update();
    }
}
