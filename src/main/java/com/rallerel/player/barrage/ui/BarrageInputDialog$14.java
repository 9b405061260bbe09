/*
 * Colour click callback. After refreshing the colour grid, it reads the currently clicked role
 * from RoleManager, strips that role's prefix from the edit text, and passes the remainder to
 * updateEditText.
 */
package com.rallerel.player.barrage.ui;

import android.text.Editable;

import com.rallerel.player.barrage.entity.BarrageApiConfigEntity;
import com.rallerel.player.barrage.manager.RoleManager;
import com.rallerel.player.barrage.ui.grid.BarrageColorAdapter;

class BarrageInputDialog$14 implements BarrageColorAdapter.ColorClickListener {
    final BarrageInputDialog this$0;
    final BarrageColorAdapter val$adapter;

    BarrageInputDialog$14(BarrageInputDialog barrageInputDialog, BarrageColorAdapter barrageColorAdapter) {
        this.this$0 = barrageInputDialog;
        this.val$adapter = barrageColorAdapter;
    }

    @Override
    public void onClick() {
        this.val$adapter.notifyDataSetChanged();
        // The role is read from the shared RoleManager at click time, whereas the role-change
        // callback is handed the previous role directly.
        BarrageApiConfigEntity.Data.Role role = RoleManager.getInstance().getClickedRole();
        // Stays empty when the edit text has no Editable.
        String newContent = "";
        Editable editable = this.this$0.editText.getText();
        if (editable != null) {
            if (role != null) {
                // 去掉角色名前缀
                String rolePrefix = String.format("", role.role_name);
                // Drops as many leading characters as the prefix built from the role's name has;
                // substring throws if the text is shorter than that prefix.
                newContent = editable.toString().substring(rolePrefix.length());
            } else {
                newContent = editable.toString();
            }
        }
        this.this$0.updateEditText(newContent);
    }
}
