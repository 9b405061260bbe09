/*
 * Keeps the caret of the dialog's input field out of the current role's "name:" prefix by moving
 * any selection that starts inside it to just after the prefix. Nothing happens when the role
 * state is 0 or DeviceUtils reports that no cursor fix is needed.
 */
package com.rallerel.oversea.play.barrage.ui;

import com.rallerel.oversea.lansaza.barrage.manager.RoleManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import log.Logger;
import util.DeviceUtils;

class BarrageInputDialog$7 implements ColorfulStyleEditText.OnSelectionChangedListener {

    public final BarrageInputDialog dialog;

    public BarrageInputDialog$7(BarrageInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @WithTryCatchRuntime
    public void onSelectionChanged(final int selStart, final int selEnd) {
        if (RoleManager.getInstance().getRoleState() == 0  // 这时候角色名前缀还不存在，无需处理
                || !DeviceUtils.isCursorFixNeeded()
                ) {
            return;
        }
        // 光标不允许落在角色名前缀之内
        String roleName = String.format("%s:", RoleManager.getInstance().getCurrentRole().role_name);
        // Only the start is checked. With role "Ann" the prefix "Ann:" has length 4, so a
        // selection starting at 2 is moved to 4.
        if (selStart < roleName.length()) {
            try {
                // The end is dropped too, so a range becomes a single caret at the prefix end.
                BarrageInputDialog.getEditText(dialog).setSelection(roleName.length());
            } catch (IndexOutOfBoundsException e) {
                // setSelection 越界时会抛出异常
                Logger.e("00", "BarrageInputDialog", "editable=" + BarrageInputDialog.getEditText(dialog).getText() +", roleName="+roleName
                        +"\n, start=" + selStart + ", end=" + selEnd + "\n"
                        + e.getMessage());
            }
        }
    }
}
