/*
 * When a role is clicked, redraws the role adapter, removes the previous role's "name:" prefix
 * from the dialog's input text and passes the result to BarrageInputDialog.applyEditText.
 */
package com.rallerel.oversea.play.barrage.ui;

import android.text.Editable;

import com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity;

public class RoleSwitchListener implements BarrageRoleAdapter.OnRoleClickListener {
    public final BarrageInputDialog dialog;
    public final BarrageRoleAdapter adapter;

    public RoleSwitchListener(BarrageInputDialog dialog, BarrageRoleAdapter adapter) {
        this.dialog = dialog;
        this.adapter = adapter;
    }

    @Override // com.rallerel.oversea.play.barrage.ui.BarrageRoleAdapter.OnRoleClickListener
    public void onClick(BarrageApiConfigEntity.Data.Role prev, BarrageApiConfigEntity.Data.Role curr) {
        this.adapter.notifyDataSetChanged();
        Editable text = BarrageInputDialog.getEditText(this.dialog).getText();
        // Stays empty when the input holds no Editable, so an empty string is applied.
        String str = "";
        if (text != null) {
            // The prefix is built from prev, not curr; a null prev leaves the text unchanged.
            if (prev != null) {
                String format = String.format("%s:", prev.role_name);
                int length = format.length();
                // The prefix is dropped only when the text starts with it.
                if (!text.toString().startsWith(format)) {
                    // A zero length makes the substring below return the whole text: with prev
                    // "Ann", "hi" stays "hi" and "Ann:hi" becomes "hi".
                    length = 0;
                }
                str = text.toString().substring(length);
            } else {
                str = text.toString();
            }
        }
        BarrageInputDialog.applyEditText(this.dialog, str);
    }
}
