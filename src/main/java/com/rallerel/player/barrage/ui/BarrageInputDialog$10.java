/*
 * Role-change callback for the role grid. It refreshes the adapter, strips the previous role's
 * prefix from the edit text, and passes what is left to the dialog's updateEditText.
 */
package com.rallerel.player.barrage.ui;

import android.text.Editable;

import com.rallerel.player.barrage.entity.BarrageApiConfigEntity;
import com.rallerel.player.barrage.ui.grid.BarrageRoleAdapter;

class BarrageInputDialog$10 implements BarrageRoleAdapter.RoleChangeListener {
    final BarrageInputDialog this$0;
    final BarrageRoleAdapter val$adapter;

    BarrageInputDialog$10(BarrageInputDialog barrageInputDialog, BarrageRoleAdapter barrageRoleAdapter) {
        this.this$0 = barrageInputDialog;
        this.val$adapter = barrageRoleAdapter;
    }

    @Override
    public void onRoleChange(BarrageApiConfigEntity.Data.Role role, BarrageApiConfigEntity.Data.Role newRole) {
        this.val$adapter.notifyDataSetChanged();
        // Stays empty when the edit text has no Editable, so updateEditText then receives an empty
        // string.
        String newContent = "";
        Editable editable = this.this$0.editText.getText();
        if (editable != null) {
            if (role != null) {
                // 去掉原角色名前缀
                String rolePrefix = String.format("", role.role_name);
                // Drops as many leading characters as the prefix built from the previous role's
                // name has; substring throws if the text is shorter than that prefix.
                newContent = editable.toString().substring(rolePrefix.length());
            } else {
                newContent = editable.toString();
            }
        }
        this.this$0.updateEditText(newContent);
    }
}
