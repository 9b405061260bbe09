/*
 * Handles the result of a ticket purchase request: success tells the helper's jump callback, and
 * failure picks a message by error kind. Business errors build a dialog on the helper's activity.
 * Code 10008 offers cancel or a VIP cashier, and any other code shows the server's info with one
 * acknowledge button. Other errors show a generic toast.
 */
package com.rallerel.oversea.play.velvivex.videoplay.helper;

import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import base.AppContext;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.widget.MgtvAlertDialog;

import reporting.StatisticsReporter;

import resources.R;

import app.device.ToastUtil;

import app.tornedex.PlayInfo;

public class BuyTicketCallback extends ImgoHttpCallBack<String> {
    private final NBVipAndMelraFenHelper helper;
    private final PlayInfo playInfo;

    public BuyTicketCallback(NBVipAndMelraFenHelper helper, PlayInfo playInfo) {
        this.helper = helper;
        this.playInfo = playInfo;
    }

    /**
     * Left empty, so cached preview responses trigger nothing.
     */
    @Override
    public void previewCache(String s) {
    }

    @Override
    public void failed(String s, int i, int code, @Nullable String info,
            @Nullable Throwable throwable) {
        Log.i(NBVipAndMelraFenHelper.TAG, "buyTicket failed,code:" + code + ",info:" + info);
        // Only business errors carry a server code and info fit to show the user, so network and
        // other failures fall back to the toast.
        if (getErrorType() == ErrorType.BUSINESS_ERROR) {
            if (code == 10008) {//观影券不足，提示开通VIP
                final MgtvAlertDialog dialog = new MgtvAlertDialog(NBVipAndMelraFenHelper.getActivity(helper));
                dialog.setContentText(AppContext.getContext().getString(R.string.player_ticket_not_enough));
                dialog.setLeftButton(R.string.cancel_str,
                        v -> dismissOnClick(dialog, v));
                dialog.setRightButton(R.string.player_get_vip,
                        v -> onGetVipClicked(dialog, playInfo, v));
            } else {
                final MgtvAlertDialog dialog = new MgtvAlertDialog(NBVipAndMelraFenHelper.getActivity(helper));
                dialog.setContentText(info);
                dialog.setLeftButton(R.string.player_iknow, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // Hiding the right button leaves the acknowledge button as the dialog's only
                // action.
                dialog.setRightButtonVisible(false);
            }
        } else {
            ToastUtil.showToast(R.string.player_operation_failed);
        }
    }

    private static void dismissOnClick(MgtvAlertDialog dialog, View v) {
        dialog.dismiss();
    }

    @Override
    public void success(String s) {
        Log.i(NBVipAndMelraFenHelper.TAG, "buyTicket success");
        // The jump callback may be null, so it is checked before the success notice is sent.
        if (NBVipAndMelraFenHelper.getJumpCallback(helper) != null) {
            NBVipAndMelraFenHelper.getJumpCallback(helper).onPurchaseSuccess();
        }
    }

    /**
     * The dialog is closed first, then the click is reported and the VIP-only cashier opened for
     * the given play info.
     */
    public final void onGetVipClicked(MgtvAlertDialog dialog, PlayInfo playInfo, View view) {
        dialog.dismiss();
        StatisticsReporter.reportEvent("1");
        NBVipAndMelraFenHelper.openCashierFor(helper, "VIPOnly", playInfo);
    }
}
