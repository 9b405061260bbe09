/*
 * Click listener for one tab row that dismisses the adapter's picker immediately and then, if a
 * listener is registered, reports the chosen tab through onItemSelected and afterwards calls
 * onDismissed. The picker is reached through the adapter's view field.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.widget;

import android.view.View;

import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;

public class ItemClickListener implements View.OnClickListener {
    public final PlayInfoData.Template.Module.Medias.Tab tab;
    public final NBDeriveClipPickerView$3 adapter;

    public ItemClickListener(final NBDeriveClipPickerView$3 adapter,
                             final PlayInfoData.Template.Module.Medias.Tab tab) {
        this.adapter = adapter;
        this.tab = tab;
    }

    @Override
    public void onClick(final View v) {
        NBDeriveClipPickerView.dismissImmediately(adapter.view);
        // When no listener is set nothing is reported, but the picker has already been dismissed.
        if (NBDeriveClipPickerView.getListener(adapter.view) != null) {
            NBDeriveClipPickerView.getListener(adapter.view).onItemSelected(tab);
            NBDeriveClipPickerView.getListener(adapter.view).onDismissed();
        }
    }
}
