/*
 * Routes taps on the keyword dialog's back icon, add button and two tab headers, telling the views
 * apart by identity. The add button opens a fresh add-keywords dialog, and its result comes back
 * through onKeywordEntered.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import app.res.ResourceIds;
import app.util7.ToastUtils;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class KeywordsDialogClickListener implements View.OnClickListener {
    public final NBBarrageKeywordsDialog dialog;

    public KeywordsDialogClickListener(NBBarrageKeywordsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @WithTryCatchRuntime
    public void onClick(View v) {
        if (v == NBBarrageKeywordsDialog.getBackIcon(dialog)) {
            // This is set before dismiss() because onDismiss reads it and calls dismissCallback
            // only when it is false, so closing by the back icon never fires that callback.
            dialog.dismissedByUser = true;
            dialog.dismiss();
            if (NBBarrageKeywordsDialog.getListener(dialog) != null)
                NBBarrageKeywordsDialog.getListener(dialog).attachContext(v.getContext());
        } else if (v == NBBarrageKeywordsDialog.getAddButton(dialog)) {
            // No add dialog is built without a host context or while the host activity is
            // finishing, because a dialog cannot be shown on a finishing activity.
            if (NBBarrageKeywordsDialog.getHostContext(dialog) == null) return;

            if (NBBarrageKeywordsDialog.getHostContext(dialog) instanceof Activity
                    && ((Activity) NBBarrageKeywordsDialog.getHostContext(dialog)).isFinishing()) {
                return;
            }

            // Any earlier add dialog is closed first so only one is open, and the field then holds
            // the new one.
            if (NBBarrageKeywordsDialog.getAddKeywordsDialog(dialog) != null)
                NBBarrageKeywordsDialog.getAddKeywordsDialog(dialog).dismiss();
            NBBarrageKeywordsDialog.setAddKeywordsDialog(dialog,
                    new NBBarrageAddKeywordsDialog(NBBarrageKeywordsDialog.getHostContext(dialog)));
            // The lambda sends the entered text back to onKeywordEntered on this listener.
            NBBarrageKeywordsDialog.getAddKeywordsDialog(dialog).setOnKeywordListener(keyword -> onKeywordEntered(keyword));
            NBBarrageKeywordsDialog.getAddKeywordsDialog(dialog).show();

        } else if (v == NBBarrageKeywordsDialog.getKeywordTagLayout(dialog)) {
            // Tapping the tab that is already selected does nothing, because switchTag ignores a
            // repeat.
            NBBarrageKeywordsDialog.selectTag(dialog, NBBarrageKeywordsDialog.TAB_KEYWORD);
        } else if (v == NBBarrageKeywordsDialog.getUserTagLayout(dialog)) {
            NBBarrageKeywordsDialog.selectTag(dialog, NBBarrageKeywordsDialog.TAB_USER);
        }
    }

    /**
     * Always closes the add dialog first. Empty input then shows a bottom toast; a word refreshes the list.
     */
    public final void onKeywordEntered(String keyword) {
        if (NBBarrageKeywordsDialog.getAddKeywordsDialog(dialog) != null)
            NBBarrageKeywordsDialog.getAddKeywordsDialog(dialog).dismiss();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showBottomResourceToast(ResourceIds.StringIds.barrage_char_count_empty);
        } else {
            // The add dialog has shielded the word; the list and its count show it.
            NBBarrageKeywordsDialog.refreshKeyword(dialog);
        }
    }
}
