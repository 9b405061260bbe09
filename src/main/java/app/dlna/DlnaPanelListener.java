/*
 * Callback contract for a cast panel: opening, closing and visibility changes, device list
 * updates, fragment and panel attach or detach, refreshes, device clicks and one connect event.
 */
package app.dlna;

import com.rallerel.imgo.base.RootFragment;
import com.rallerel.oversea.lansaza.cling.cast.AbsDLNAPanel;

import org.jetbrains.annotations.NotNull;

public interface DlnaPanelListener {

    void onPanelOpened();

    void onPanelClosed();

    void onPanelVisibilityChanged(boolean visible);

    void onDeviceListChanged();

    /**
     * The public modifier here and below changes nothing, since interface methods are public
     * anyway.
     */
    public void onFragmentAttached(@NotNull RootFragment fragment);

    public void onFragmentDetached(@NotNull RootFragment fragment);

    public void onPanelAttached(@NotNull AbsDLNAPanel absDLNAPanel);

    public void onPanelRefresh();

    public void onPanelDetached(@NotNull AbsDLNAPanel absDLNAPanel);

    public void onClickDevice();

    public void onGCConnected();
}
