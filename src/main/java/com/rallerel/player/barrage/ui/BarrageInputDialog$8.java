package com.rallerel.player.barrage.ui;

import android.text.Editable;

import com.rallerel.player.barrage.entity.BarrageApiConfigEntity;
import com.rallerel.player.barrage.ui.grid.BarrageRoleAdapter;

/**
 * Role-change listener: redraws every role grid, then rewrites the input text.
 */
class BarrageInputDialog$8 implements BarrageRoleAdapter.RoleChangeListener {
    final BarrageInputDialog dialog;
    final /* synthetic */ BarrageRoleAdapter[] val$mAdapters;

    BarrageInputDialog$8(BarrageInputDialog dialog, BarrageRoleAdapter[] adapters) {
        this.dialog = dialog;
        val$mAdapters = adapters;
    }

    @Override  // com.rallerel.player.barrage.ui.grid.BarrageRoleAdapter$RoleChangeListener
    public void onRoleChange(BarrageApiConfigEntity.Data.Role old, BarrageApiConfigEntity.Data.Role selected) {
        BarrageRoleAdapter[] adapters = val$mAdapters;
        for(int i = 0; i < adapters.length; ++i) {
            adapters[i].notifyDataSetChanged();
        }
        String text = "";
        Editable editable = dialog.editText.getText();
        if(editable != null) {
            // With no previous role, the text is kept whole.
            if(old == null) {
                text = editable.toString();
            }
            else {
                // Strip the old "role:" prefix from the current input
                String prefix = String.format("%s:", old.role_name);
                // Removes the old role's "name:" prefix by its length, e.g. "Bo:" is 3 characters.
                // Text without that prefix is kept whole.
                text = editable.toString();
                if(text.startsWith(prefix)) {
                    text = text.substring(prefix.length());
                }
            }
        }
        dialog.updateEditText(text);
    }
}
