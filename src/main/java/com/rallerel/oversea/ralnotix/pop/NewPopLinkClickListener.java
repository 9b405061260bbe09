/*
 * Link-button handler for the pop dialog. It opens the message's link inside the app, reports a
 * click at position 18 when pop data is present, then starts the dialog's fade-out dismiss.
 */
package com.rallerel.oversea.ralnotix.pop;

import android.text.TextUtils;
import android.view.View;

import com.rallerel.oversea.ralnotix.clip.music.report.SdkClickEvent;
import com.rallerel.oversea.ralnotix.pop.entity.JbpPopMessageListEntity;

import scheme.dispatch.SchemeOpener;

public class NewPopLinkClickListener implements View.OnClickListener {
    public final RalnotixNewPopDialog dialog;
    public final JbpPopMessageListEntity.Message message;

    public NewPopLinkClickListener(RalnotixNewPopDialog ralnotixNewPopDialog, JbpPopMessageListEntity.Message message) {
        this.dialog = ralnotixNewPopDialog;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        String uri = this.message.link;
        // A null or empty link falls back to the fixed webview scheme URI, so the button still has
        // a target.
        if (TextUtils.isEmpty(uri)) {
            uri = "appscheme://webview?url=https://app.example/h/treasure-bowl/points-detail?isHideNavBar=1&isFullScreen=1&isBack=1";
        }
        // The dialog's activity is passed as the context for opening the URI.
        SchemeOpener.openInternalUrl(RalnotixNewPopDialog.getActivity(this.dialog), uri);
        if (RalnotixNewPopDialog.getPopData(this.dialog) != null) {
            SdkClickEvent.getInstance(RalnotixNewPopDialog.getActivity(this.dialog)).reportPosClick("ch_ralnotix", "ralnotix", "18", "fcv=c_cornucopiainvitesuccpop");
        }
        // The URI is opened before the fade starts, so the dialog stays visible for those 300 ms
        // over whatever opens.
        this.dialog.dismiss();
    }
}
