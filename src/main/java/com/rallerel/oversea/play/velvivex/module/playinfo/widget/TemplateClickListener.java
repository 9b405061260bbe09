/*
 * Handles a tap on a template row: closes the picker at once, then, if a listener is set, reports
 * the tapped tab and afterwards the dismissal.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.widget;

import android.view.View;

import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;

public class TemplateClickListener implements View.OnClickListener {
    public final NBDeriveClipPickerView dialog;
    public final PlayInfoData.Template.Module.Medias.Tab tab;

    public TemplateClickListener(NBDeriveClipPickerView dialog, PlayInfoData.Template.Module.Medias.Tab data) {
        this.dialog = dialog;
        this.tab = data;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissImmediately();
        if (dialog.listener != null) {
            dialog.listener.onSelected(tab);
            // Sent here because dismissImmediately bypasses the animated dismiss, whose end
            // callback otherwise reports it.
            dialog.listener.onDismissed();
        }
    }
}
