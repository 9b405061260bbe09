/*
 * Button handler for the stop-cast confirmation dialog: the left button only runs the default
 * action, and the right button stops casting before the default action.
 */
package com.rallerel.oversea.lansaza.cling.cast.view;

import com.rallerel.oversea.lansaza.cling.cast.widget.StopDlnaDialog;

public class CastManager$a extends StopDlnaDialog.DefaultDialogActionListener {
    public final boolean needSeek;
    public final CastManager castManager;
    public CastManager$a(CastManager castManager, StopDlnaDialog dialog, boolean needSeek) {
        super(dialog);
        this.castManager = castManager;
        this.needSeek = needSeek;
    }

    @Override
    public void onLeftButtonClicked() {
        super.onLeftButtonClicked();
    }

    @Override
    public void onRightButtonClicked() {
        // The flag stored at construction (showExitDialog's isCompleteExit) becomes stopDLNA's
        // isCompleteExit, while stopDLNA's needSeek is always true on this path.
        castManager.stopDLNAAndSeek(needSeek);
        super.onRightButtonClicked();
    }
}
