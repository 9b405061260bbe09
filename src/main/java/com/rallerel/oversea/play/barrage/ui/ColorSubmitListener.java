package com.rallerel.oversea.play.barrage.ui;

import android.text.Editable;

import com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity;
import com.rallerel.oversea.lansaza.barrage.manager.RoleManager;

/**
 * Single-adapter color click: refreshes one adapter, then strips the current role's "name:" prefix
 * before applyEditText.
 */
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
        BarrageApiConfigEntity.Data.Role role = RoleManager.getInstance().getCurrentRole();
        Editable text = BarrageInputDialog.getEditText(this.dialog).getText();
        String str = "";
        if (text != null) {
            if (role != null) {
                // Math.min keeps substring in range when the text is shorter than the prefix.
                // Prefix "Tom:" on text "To" gives "".
                str = text.toString().substring(Math.min(String.format("%s:", role.role_name).length(), text.length()));
            } else {
                str = text.toString();
            }
        }
        BarrageInputDialog.applyEditText(this.dialog, str);
    }
}
