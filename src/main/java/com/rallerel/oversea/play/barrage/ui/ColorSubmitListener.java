/*
 * When a color is clicked, redraws the color adapter, then removes the current role's "name:"
 * prefix from the dialog's input text and passes the result to BarrageInputDialog.applyEditText.
 */
package com.rallerel.oversea.play.barrage.ui;

import android.text.Editable;

import com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity;
import com.rallerel.oversea.lansaza.barrage.manager.RoleManager;

public class ColorSubmitListener implements BarrageColorAdapter.OnColorClickListener {
    public final BarrageInputDialog dialog;
    public final BarrageColorAdapter adapter;

    public ColorSubmitListener(BarrageInputDialog dialog, BarrageColorAdapter adapter) {
        this.dialog = dialog;
        this.adapter = adapter;
    }

    @Override // com.rallerel.oversea.play.barrage.ui.BarrageColorAdapter.OnColorClickListener
    public void onClick() {
        this.adapter.notifyDataSetChanged();
        // With no current role, the input text passes through unchanged.
        BarrageApiConfigEntity.Data.Role role = RoleManager.getInstance().getCurrentRole();
        Editable text = BarrageInputDialog.getEditText(this.dialog).getText();
        // Stays empty when the input holds no Editable, so an empty string is applied.
        String str = "";
        if (text != null) {
            if (role != null) {
                // The prefix is dropped only when the text starts with it.
                String prefix = String.format("%s:", role.role_name);
                // With role_name "Ann" the prefix is "Ann:", so "Ann:hi" becomes "hi" while "hi"
                // stays "hi".
                str = text.toString().startsWith(prefix) ? text.toString().substring(prefix.length()) : text.toString();
            } else {
                str = text.toString();
            }
        }
        BarrageInputDialog.applyEditText(this.dialog, str);
    }
}
