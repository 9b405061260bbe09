package com.rallerel.oversea.play.velvivex.module.player;

import com.rallerel.oversea.play.vod.barrage.ui.BarrageRoleAdapter;
import com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity;

/**
 * 角色点击监听器
 */
public class RoleSelectionListener implements BarrageRoleAdapter.OnRoleClickListener {

    public final NBBarrageInputDialog dialog;
    public final BarrageRoleAdapter adapter;

    public RoleSelectionListener(NBBarrageInputDialog dialog, BarrageRoleAdapter adapter) {
        this.dialog = dialog;
        this.adapter = adapter;
    }

    /**
     * The adapter is refreshed first, and newRole isn't used here. A null text becomes "".
     */
    @Override
    public void onClick(final BarrageApiConfigEntity.Data.Role oldRole, BarrageApiConfigEntity.Data.Role newRole) {
        adapter.notifyDataSetChanged();
        CharSequence editable = NBBarrageInputDialog.getEditText(dialog).getText();
        String content;
        if (editable == null) {
            content = "";
        } else if (oldRole != null) {
            // strip the previous role prefix
            String old = String.format("%s:", oldRole.role_name);
            // Strips the prefix only when the text starts with it. "Tom:hi" becomes "hi",
            // and any other text is kept as it is.
            String text = editable.toString();
            content = text.startsWith(old) ? text.substring(old.length()) : text;
        } else {
            content = editable.toString();
        }
        NBBarrageInputDialog.updateEditText(dialog, content);
    }
}
