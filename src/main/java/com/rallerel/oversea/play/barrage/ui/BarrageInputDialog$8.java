/*
 * Handles a color pick. It refreshes every color adapter, removes the current role's "name:"
 * prefix from the start of the field's text, and passes the rest to setEditTextContent. A null
 * role leaves the text whole. A null editable writes an empty string.
 */
package com.rallerel.oversea.play.barrage.ui;

import android.text.Editable;
import com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity;
import com.rallerel.oversea.lansaza.barrage.manager.RoleManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class BarrageInputDialog$8 implements BarrageColorAdapter.OnColorClickListener {

    public final BarrageInputDialog dialog;
    public final BarrageColorAdapter[] adapters;

    public BarrageInputDialog$8(BarrageInputDialog dialog, BarrageColorAdapter[] adapters) {
        this.dialog = dialog;
        this.adapters = adapters;
    }

    @Override
    @WithTryCatchRuntime
    public void onClick() {
        // Each adapter in the array is notified before the text is rebuilt, not just one.
        for (BarrageColorAdapter adapter : adapters) {
            adapter.notifyDataSetChanged();
        }
        BarrageApiConfigEntity.Data.Role role = RoleManager.getInstance().getCurrentRole();
        Editable editable = BarrageInputDialog.getEditText(dialog).getText();
        String originText = "";
        if (editable != null) {
            if (role == null) {
                originText = editable.toString();
            } else {
                String rName = String.format("%s:", role.role_name);
                // The prefix is dropped only when the text starts with it.
                int start = editable.toString().startsWith(rName) ? rName.length() : 0;
                // With role "Ann", "Ann:hi" becomes "hi", while "hi" stays "hi" because start is
                // 0.
                originText = editable.toString().substring(start);
            }
        }
        BarrageInputDialog.setEditTextContent(dialog, originText);
    }
}
