package com.rallerel.oversea.play.vod.barrage.ui;

import com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity;

public class RoleItemClickListener implements BarrageRoleAdapter.OnRoleClickListener {
    private final BarrageInputDialog dialog;
    private final BarrageRoleAdapter adapter;

    public RoleItemClickListener(BarrageInputDialog dialog, BarrageRoleAdapter adapter) {
        this.dialog = dialog;
        this.adapter = adapter;
    }

    @Override
    public void onClick(BarrageApiConfigEntity.Data.Role oldRole, BarrageApiConfigEntity.Data.Role currentRole) {
        adapter.notifyDataSetChanged();
        CharSequence text = BarrageInputDialog.getEditText(dialog).getText();

        // Strip the previous role's "role:" prefix before passing the text on
        String prefix = "";
        if (text != null) {
            if (oldRole != null) {
                String rolePrefix = String.format("%s:", oldRole.role_name);
                // Only a text that starts with the prefix loses it; other text is kept whole.
                prefix = text.toString().startsWith(rolePrefix) ? text.toString().substring(rolePrefix.length()) : text.toString();
            } else {
                prefix = text.toString();
            }
        }
        BarrageInputDialog.dispatchEditText(dialog, prefix);
    }
}
