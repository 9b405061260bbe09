/*
 * Removes a keyword entry at a list position: it deletes the entry from the SettingsManager store,
 * redraws the whole keyword adapter and then has the dialog refresh its keyword view.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import android.annotation.SuppressLint;

import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class KeywordRemovedListener implements NBKeywordsAdapter.KeywordRemoveListener {
    public final NBBarrageKeywordsDialog dialog;

    public KeywordRemovedListener(NBBarrageKeywordsDialog dialog) {
        this.dialog = dialog;
    }

    @SuppressLint("DefaultLocale")
    @Override
    @WithTryCatchRuntime
    public void remove(int pos) {
        // pos is passed on unchanged, so the adapter list and the stored list must keep the same
        // order.
        SettingsManager.getInstance()
                .removeKeyword(pos);
        NBBarrageKeywordsDialog.getKeywordAdapter(dialog).notifyDataSetChanged();

        NBBarrageKeywordsDialog.refreshKeyword(dialog);
    }
}
