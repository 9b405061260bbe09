/*
 * Handles a tap on one color item. Tapping the selected color clears the selection. Tapping
 * another color that ColorManager.checkColor accepts selects it. Both cases update the credit cost
 * in SettingsManager and notify the adapter's listener. When checkColor rejects the color, it
 * shows a BarrageIdentityAlertDialog whose type comes from the color's price, unless a dialog with
 * the same tag is already present.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.rallerel.oversea.lansaza.barrage.TextColor;
import com.rallerel.oversea.lansaza.barrage.manager.ColorManager;
import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager;

import app.util7.DeviceInfo;

public class ColorClickHandler implements View.OnClickListener {

    private final TextColor color;
    private final ColorfulCircleView colorView;
    private final BarrageColorAdapter adapter;

    public ColorClickHandler(BarrageColorAdapter adapter, TextColor color, ColorfulCircleView colorView) {
        this.adapter = adapter;
        this.color = color;
        this.colorView = colorView;

    }

    @Override
    public void onClick(View v) {
        if (color.id == ColorManager.getInstance().getSelectedId()) { //取消选择
            colorView.setDrawStoke(false);
            // The current color's credits are read before setSelectedColor(null) clears the
            // selection, so the old cost is reported and the new cost is 0.
            SettingsManager.getInstance().updateCostCredits(0, ColorManager.getInstance().getCurColorCredits());
            ColorManager.getInstance().setSelectedColor(null);
            if (adapter.listener != null) {
                adapter.listener.onClick();
            }
        } else {
            if (ColorManager.getInstance().checkColor(color)) {
                colorView.setDrawStoke(true);
                // As in the deselect branch, the current selection's credits are read before the
                // selection switches to this color.
                SettingsManager.getInstance().updateCostCredits(
                        ColorManager.getInstance().getClickedColorCredits(color), ColorManager.getInstance().getCurColorCredits());
                ColorManager.getInstance().setSelectedColor(color);
                if (adapter.listener != null) {
                    adapter.listener.onClick();
                }
            } else {
                // With no activity found for the adapter's context, no dialog is shown.
                AppCompatActivity activity = (AppCompatActivity) DeviceInfo.findActivity(adapter.context);
                if (activity == null)
                    return;

                int dialogType;
                // For example, price_type 2 with price_amount 3 gives TYPE_VIP_LEVEL, and
                // price_amount 1 gives TYPE_VIP. Any other price_type gives 0, which matches no
                // case in the dialog's initUI.
                if (color.price_type == 1) {
                    dialogType = BarrageIdentityAlertDialog.TYPE_CREDITS;
                } else if (color.price_type == 2) {
                    if (color.price_amount <= 1) {
                        dialogType = BarrageIdentityAlertDialog.TYPE_VIP;
                    } else {
                        dialogType = BarrageIdentityAlertDialog.TYPE_VIP_LEVEL;
                    }
                } else {
                    dialogType = 0;
                }

                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                BarrageIdentityAlertDialog tmpDialog = (BarrageIdentityAlertDialog) fragmentManager
                        .findFragmentByTag(BarrageIdentityAlertDialog.DIALOG_TAG);
                // A dialog already present under the tag, for example from a fast double tap,
                // blocks showing another.
                if (tmpDialog != null) {
                    return;
                }

                BarrageIdentityAlertDialog dialog = new BarrageIdentityAlertDialog();
                // Source 2 always maps to the "21902" click location in jump.
                dialog.setTypeAndSource(dialogType, 2);
                // The dialog is not shown while the activity is finishing.
                if (!activity.isFinishing() && !dialog.isAdded()) {
                    dialog.show(fragmentManager, BarrageIdentityAlertDialog.DIALOG_TAG);
                }
            }
        }
    }
}
