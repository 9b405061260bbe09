/*
 * Routes the H5 action popup's callbacks back to the widget. Close passes the first item's type to
 * handleAdAction and report passes the second's, and handleAdAction acts on that string. Item
 * clicks with a jump URL ask the host to open it, and landscape follows the host's full-screen
 * state.
 */
package com.teltenix.ads.api.render;

import android.text.TextUtils;

import com.teltenix.ads.api.AdsListener;
import com.teltenix.model.PopItemBean;

import app.popup.PopupActionListener;

public class H5PopupActionListener implements PopupActionListener {
    private final AdH5WidgetView.AdH5WidgetCallback callback;
    private final String firstType;
    private final String secondType;

    public H5PopupActionListener(AdH5WidgetView.AdH5WidgetCallback adH5WidgetCallback, String reportType, String closeType) {
        callback = adH5WidgetCallback;
        firstType = reportType;
        secondType = closeType;
    }

    @Override
    public boolean isLandscape() {
        boolean landscapeScreen = false;
        if (callback.widget.adsListener != null) {
            landscapeScreen = callback.widget.adsListener.isFullScreen();
        }
        return landscapeScreen;
    }

    @Override
    public void onClose() {
        callback.handleAdAction(firstType);
    }

    @Override
    public void onReport() {
        callback.handleAdAction(secondType);
    }

    /**
     * Items without a jump URL, or a missing host listener, do nothing.
     */
    @Override
    public void onItemClick(PopItemBean item) {
        if (callback.widget.adsListener != null && item != null) {
            if (!TextUtils.isEmpty(item.jumpUrl)) {
                AdsListener.AdsEventType adsEventType = AdsListener.AdsEventType.JUMP_SCHEMA;
                callback.widget.adsListener.onAdListener(adsEventType, new AdWidgetInfo("ADS_BANNER").setClickUrl(item.jumpUrl));
            }
        }
    }
}
