/*
 * Answers the report dialog for one barrage item. Confirming requires a logged-in user. Without
 * one, login is requested through the player's ActionHandler and the dialog stays open; with one,
 * the dialog is closed and the report request for the item is sent. Cancel only closes the dialog.
 */
package com.rallerel.player.barrage.layer;

import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.player.barrage.entity.MgtvDanmakusEntity;
import com.rallerel.player.barrage.ui.BarrageReportDialog;
import com.rallerel.player.callback.ActionHandler;
import com.rallerel.player.utils.PlayerUtils;

class BarrageLayer$8 implements BarrageReportDialog.ReportDialogListener {
    final MgtvDanmakusEntity.ItemInfo itemInfo;
    final BarrageLayer layer;

    BarrageLayer$8(BarrageLayer barrageLayer, MgtvDanmakusEntity.ItemInfo item) {
        this.layer = barrageLayer;
        this.itemInfo = item;
    }

    @Override
    public void onConfirm() {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // A missing user info and a logged-out user are treated the same way.
        if (userInfo == null || !userInfo.isLogined()) {
            ActionHandler handler = PlayerUtils.getActionHandler();
            // Without an action handler, nothing happens on this branch except the record call
            // below.
            if (handler != null) {
                handler.requestLogin(this.layer.activity, 40);
            }
        } else {
            this.layer.dismissReportDialog();
            this.layer.requestReportBarrage(this.itemInfo);
        }
        // Runs on both branches, whether or not the user was logged in.
        this.layer.idCache.record(68);
    }

    @Override
    public void onCancel() {
        this.layer.dismissReportDialog();
    }
}
