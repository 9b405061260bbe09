/*
 * Watches selection changes in the barrage edit text. While a role is clicked and
 * VideoModes.isModeOneOrThree() holds, it moves the cursor to just after that role's "name:"
 * prefix whenever the selection starts inside the prefix.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import com.rallerel.oversea.lansaza.barrage.manager.RoleManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import app.common.VideoModes;
import app.log4.LogController;

class RoleNameSelectionListener implements ColorfulStyleEditText.OnSelectionChangedListener {

    private final BarrageInputDialog dialog;

    public RoleNameSelectionListener(BarrageInputDialog dialog) {
        this.dialog = dialog;
    }

    @WithTryCatchRuntime
    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        // With a clicked role id of 0 the selection is left alone.
        if (RoleManager.getInstance().getClickedRoleId() == 0) {
            return;
        }
        if (!VideoModes.isModeOneOrThree()) {
            return;
        }
        // Keep the cursor behind the "role:" prefix
        String roleName = String.format("%s:", RoleManager.getInstance().getClickedRole().role_name);
        // Example: role "Ann" gives "Ann:" of length 4, so a selection starting at 2 jumps to 4.
        // Only selStart is checked.
        if (selStart < roleName.length()) {
            // setSelection throws IndexOutOfBoundsException when the text is shorter than the
            // prefix; that case is logged with the text, prefix and selection instead of
            // propagating.
            try {
                BarrageInputDialog.getEditText(dialog).setSelection(roleName.length());
            } catch (IndexOutOfBoundsException e) {
                LogController.logError("00", "BarrageInputDialog",
                        "editable=" + BarrageInputDialog.getEditText(dialog).getText() + ", roleName=" + roleName + "\n" +
                                ", start=" + selStart + ", end=" + selEnd + "\n" +
                                e.getMessage());
            }
        }
    }
}
