/*
 * Handles a click in one color list. It refreshes that list's adapter, reads the dialog's current
 * text, and removes a leading "name:" prefix of the role RoleManager reports as clicked. The rest
 * is sent back through dispatchEditText.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity;
import com.rallerel.oversea.lansaza.barrage.manager.RoleManager;

public class ColorItemClickListener implements BarrageColorAdapter.OnColorClickListener {
    private final BarrageInputDialog dialog;
    private final BarrageColorAdapter adapter;

    public ColorItemClickListener(BarrageInputDialog dialog, BarrageColorAdapter adapter) {
        this.dialog = dialog;
        this.adapter = adapter;
    }

    @Override
    public void onClick() {
        adapter.notifyDataSetChanged();

        BarrageApiConfigEntity.Data.Role clickedRole = RoleManager.getInstance().getClickedRole();
        CharSequence text = BarrageInputDialog.getEditText(dialog).getText();

        // Strip the "role:" prefix before passing the text on
        String roleNameWithoutColor = "";
        // With no clicked role the text passes through unchanged; a null text becomes an empty
        // string.
        if (text != null) {
            if (clickedRole != null) {
                // The prefix is cut only when the text starts with it; other text is kept whole.
                String rolePrefix = String.format("%s:", clickedRole.role_name);
                // Example: role "Bo" with text "Bo:ok" yields "ok"; text "Bo" alone lacks the
                // colon and is kept as "Bo".
                roleNameWithoutColor = text.toString().startsWith(rolePrefix) ? text.toString().substring(rolePrefix.length()) : text.toString();
            } else {
                roleNameWithoutColor = text.toString();
            }
        }
        BarrageInputDialog.dispatchEditText(dialog, roleNameWithoutColor);
    }
}
