/*
 * Adds ad-panel callbacks on top of the shared ad data: callers can query payment info, visibility
 * and panel text, then report show, bind, action and hide events.
 */
package app.ad.callback;

import android.view.View;

import app.model2.Action;
import app.model2.PayInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AdPanelListener extends AdInfoSource {
    @Nullable
    PayInfo getPayInfo();

    boolean isAdPanelVisible();

    void onAdPanelShow();

    @Nullable
    String getAdPanelText();

    void onAdPanelHide();

    void onAdPanelBind(@Nullable Action action, @NotNull View view);

    void onAdPanelAction(@NotNull String text);
}
