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
            // Drops the old role's prefix length, the one the text now begins with. A null old
            // role means nothing is stripped.
            if (oldRole != null) {
                String oldRoleName = String.format("%s:", oldRole.role_name);
                // Old prefix "Abc:" (4) on text "Ab" (2) gives start 2 and an empty result.
                int start = oldRoleName.length() > editable.length() ? editable.length() : oldRoleName.length();
                originText = editable.toString().substring(start);
            } else {
                originText = editable.toString();
            }
        }
        BarrageInputDialog.setEditTextContent(dialog, originText);
    }
}
