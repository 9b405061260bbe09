/*
 * Handles a color click for a single adapter. It refreshes that adapter, strips the current role's
 * "name:" prefix from the start of the field's text, and hands the remainder to
 * setEditTextContent. A null role keeps the text as it is. A null editable yields an empty string.
 */
package com.rallerel.oversea.play.barrage.ui;

import android.text.Editable;
import com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity;
import com.rallerel.oversea.lansaza.barrage.manager.RoleManager;

public class ColorAdapterClickListener implements BarrageColorAdapter.OnColorClickListener {

    public final BarrageInputDialog dialog;
    public final BarrageColorAdapter adapter;

    public ColorAdapterClickListener(BarrageInputDialog dialog, BarrageColorAdapter adapter) {
        this.dialog = dialog;
        this.adapter = adapter;
    }

    @Override
    public void onClick() {
        // Only the adapter given to the constructor is refreshed.
        adapter.notifyDataSetChanged();
        BarrageApiConfigEntity.Data.Role role = RoleManager.getInstance().getCurrentRole();
        Editable editable = BarrageInputDialog.getEditText(dialog).getText();
        String originText = "";
        if (editable != null) {
            if (role != null) {
                String rName = String.format("%s:", role.role_name);
                // Clamped so substring cannot pass the end of the text. The first characters are
                // dropped only when they match the name prefix.
                int start = editable.toString().startsWith(rName)
                        ? Math.min(rName.length(), editable.length()) : 0;
                // With role "Ann", "Ann:hello" gives "hello". Text equal to "Ann:" gives an empty
                // string, since start equals the length.
                originText = editable.toString().substring(start);
            } else {
                originText = editable.toString();
            }
        }
        BarrageInputDialog.setEditTextContent(dialog, originText);
    }
}
