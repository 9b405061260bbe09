/*
 * Removes a blocked user at a list position: it deletes both the user entry and the uuid entry at
 * that index from SettingsManager, then redraws the user adapter and refreshes the dialog's user
 * view.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import android.annotation.SuppressLint;

import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class UserRemovedListener implements NBKeywordsAdapter.KeywordRemoveListener{
    public final NBBarrageKeywordsDialog dialog;

    public UserRemovedListener(NBBarrageKeywordsDialog dialog) {
        this.dialog = dialog;
    }

    @SuppressLint("DefaultLocale")
    @Override
    @WithTryCatchRuntime
    public void remove(int pos) {
        //移除用户
        SettingsManager.getInstance().removeUser(pos);
        // The same pos indexes both lists, so users and uuids must stay aligned entry for entry.
        SettingsManager.getInstance().removeUuid(pos);
        NBBarrageKeywordsDialog.getUserAdapter(dialog).notifyDataSetChanged();
        // 更新用户
        NBBarrageKeywordsDialog.refreshUser(dialog);
    }
}
