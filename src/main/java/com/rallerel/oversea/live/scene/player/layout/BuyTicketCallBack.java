/*
 * Handles the response of a ticket purchase request for the try-look layout. On success it logs,
 * resets the layout, and posts two events on the LiveMessages bus: first a live source reload,
 * then a loading signal. On failure it logs the code and info, then branches. Business errors with
 * code 10008 build a ticket-not-enough dialog with cancel and VIP buttons. Other business errors
 * build a non-cancelable dialog showing the server's info text. Any other failure shows a generic
 * toast.
 */
package com.rallerel.oversea.live.scene.player.layout;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.live.scene.bean.LiveSourceEntity;
import com.rallerel.oversea.live.scene.main.SceneLiveActivity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.core.AppContext;
import com.rallerel.imgo.util.ToastUtils;
import app.dialog.AnimatedAlertDialog;
import app.base.module.live.R;
import live.scene.common.LiveMessages;
import live.scene.storage.LiveStorage;
import download.observer.BusEvent;
import download.observer.EventBus;

public class BuyTicketCallBack extends ImgoHttpCallBack<String> {

    public final LiveTryLookLayout layout;
    public final SceneLiveActivity activity;
    public final LiveSourceEntity.AuthInfo.PayInfo.Info.Component.Action action;
    public final boolean justLook;

    public BuyTicketCallBack(LiveTryLookLayout layout, SceneLiveActivity activity, LiveSourceEntity.AuthInfo.PayInfo.Info.Component.Action action, boolean justLook) {
        this.layout = layout;
        this.activity = activity;
        this.action = action;
        this.justLook = justLook;
    }

    /**
     * Cached preview data is ignored; only the real response in success or failed changes
     * anything.
     */
    @Override
    public void previewCache(String resultData) {
    }

    @Override
    @WithTryCatchRuntime
    public void success(String resultData) {
        LiveTryLookLayout.handleLogEvent(layout, "buyTicket success");
        layout.reset();
        // The reload event is posted before show_loading and carries whatever LiveStorage holds
        // under key_definition as its data.
        EventBus.get(LiveMessages.class)
                .post(BusEvent.builder(LiveMessages.class, "live_reload_live_source")
                        .data(LiveStorage.get("key_definition"))
                        .build());
        EventBus.get(LiveMessages.class)
                .post(BusEvent.create(LiveMessages.class, "show_loading"));
    }

    @Override
    @WithTryCatchRuntime
    public void failed(String resultData, int httpStatus, int code, @Nullable String info, @Nullable Throwable e) {
        LiveTryLookLayout.handleLogEvent(layout, "buyTicket failed,code:" + code + ",info:" + info);
        // Only business errors look at the code; all other error types skip the dialogs and end in
        // the toast below.
        if (getErrorType() == ErrorType.BUSINESS_ERROR) {
            // For example, a business failure with code 10008 takes this branch, while code 10009
            // goes to the else branch and uses info as the message.
            if (code == 10008) {
                AnimatedAlertDialog dialog = new AnimatedAlertDialog(activity);
                dialog.setMessage(AppContext.getContext().getString(R.string.player_ticket_not_enough));
                dialog.setNegativeButton(R.string.cancel_str, new CancelClickListener(this, dialog));
                dialog.setPositiveButton(R.string.player_get_vip, new GetVipClickListener(this, dialog));
            } else {
                AnimatedAlertDialog dialog = new AnimatedAlertDialog(activity);
                dialog.setMessage(info);
                dialog.setNegativeButton(R.string.player_iknow, new KnowClickListener(this, dialog));
                // Because the dialog is not cancelable, the KnowClickListener button is the only
                // way to dismiss it.
                dialog.setCancelable(false);
            }
        } else {
            ToastUtils.show(R.string.player_operation_failed);
        }
    }
}
