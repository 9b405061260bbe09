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
                int index;
                // This clamp keeps substring in range: prefix "Ann:" (4) with text "Ab" (2) gives
                // index 2 and an empty result.
                if (rolePrefix.length() > text.length()) {
                    index = text.length();
                } else {
                    index = rolePrefix.length();
                }
                prefix = text.toString().substring(index);
            } else {
                prefix = text.toString();
            }
        }
        BarrageInputDialog.dispatchEditText(dialog, prefix);
    }
}
