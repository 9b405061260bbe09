/*
 * Callbacks for showing the vertical DlnaDeviceFragment or horizontal DlnaDevicePanelFragment
 * device panel, and for a back press carrying fromHorPlayer.
 */
package com.rallerel.player.touping.control;

import com.rallerel.player.touping.widget.DlnaDeviceFragment;
import com.rallerel.player.touping.widget.DlnaDevicePanelFragment;

public interface DLNAPanelListener {
    public void onShowDLNAVerticalPanel(DlnaDeviceFragment panel);

    public void onShowDLNAHorizontalPanel(DlnaDevicePanelFragment panel);

    public void onDLNABackPressed(boolean fromHorPlayer);
}
