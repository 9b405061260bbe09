package com.rallerel.oversea.play.barrage.ui;

import android.text.Editable;
import com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity;

public class RoleClickListener implements BarrageRoleAdapter.OnRoleClickListener {
    public final BarrageInputDialog dialog;
    public final BarrageRoleAdapter adapter;

    public RoleClickListener(BarrageInputDialog dialog, BarrageRoleAdapter adapter) {
        this.dialog = dialog;
        this.adapter = adapter;
    }

    @Override
    public void onClick(BarrageApiConfigEntity.Data.Role oldRole, BarrageApiConfigEntity.Data.Role newRole) {
        adapter.notifyDataSetChanged();
        Editable editable = BarrageInputDialog.getEditText(dialog).getText();
        String originText = "";
        if (editable != null) {
            // Drops the old role's prefix when the text begins with it. A null old
            // role means nothing is stripped.
            if (oldRole != null) {
                String oldRoleName = String.format("%s:", oldRole.role_name);
                // The old prefix is dropped only when the text starts with it.
                int start = editable.toString().startsWith(oldRoleName) ? oldRoleName.length() : 0;
                originText = editable.toString().substring(start);
            } else {
                originText = editable.toString();
            }
        }
        BarrageInputDialog.setEditTextContent(dialog, originText);
    }
}
