/*
 * Handles the server response to a ticket purchase. On success it shows the returned text as a
 * toast and notifies the helper's callback, if one is set. On failure it reacts by error type and
 * code: business errors build an alert dialog, and other errors show a generic failure toast. One
 * dialog leads to the VIP pay page for the same pay info; the other only shows the server message.
 * The helper supplies the activity, the pay page launcher and the success callback.
 */
package com.rallerel.oversea.ralnotix.utils;

import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.widget.MgtvAlertDialog;
import com.rallerel.oversea.ralnotix.R;
import com.rallerel.oversea.lansaza.external.data.NBVipPayInfo;

import base.AppContext;
import app.device.ToastUtil;
import stats.StatisticsReporter;

public class BuyTicketCallback extends ImgoHttpCallBack<String> {

    /**
     * Pay info handed to the pay page when the user chooses to get VIP from the dialog.
     */
    private final NBVipPayInfo playbackState;
    private final NBVipAndMelraFenHelper helper;

    public BuyTicketCallback(NBVipAndMelraFenHelper helper, NBVipPayInfo playbackState) {
        this.helper = helper;
        this.playbackState = playbackState;
    }

    /**
     * Cached data is ignored, so only a live response gets a reaction.
     */
    @Override
    public void previewCache(String cacheData) {

    }

    @Override
    public void failed(String url, int status, int errorCode, @Nullable String msg, @Nullable Throwable cause) {
        Log.i(NBVipAndMelraFenHelper.TAG, "buyTicket failed,code:" + errorCode + ",info:" + msg);
        final ErrorType errorType = getErrorType();
        // Only business errors build a dialog; code 10008 gets the two-button dialog, and any
        // other business code shows msg, which may be null.
        if (errorType == ErrorType.BUSINESS_ERROR) {
            if (errorCode == 10008) {
                final MgtvAlertDialog ticketNotEnoughDialog = new MgtvAlertDialog(NBVipAndMelraFenHelper.getActivity(helper));
                ticketNotEnoughDialog.setContentText(AppContext.get().getString(R.string.player_ticket_not_enough));
                ticketNotEnoughDialog.setLeftButton(R.string.cancel_str, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ticketNotEnoughDialog.dismiss();
                    }
                });
                ticketNotEnoughDialog.setRightButton(R.string.player_get_vip, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ticketNotEnoughDialog.dismiss();
                                StatisticsReporter.reportEvent("1");
                                NBVipAndMelraFenHelper.openPayPageFor(helper, "VIPOnly", playbackState);
                            }
                        }
                );
            } else {
                final MgtvAlertDialog errorDialog = new MgtvAlertDialog(NBVipAndMelraFenHelper.getActivity(helper));
                errorDialog.setContentText(msg);
                errorDialog.setLeftButton(R.string.player_iknow, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        errorDialog.dismiss();
                    }
                });
                // The message dialog keeps a single acknowledge button.
                errorDialog.setRightButtonVisible(false);
            }
        } else {
            ToastUtil.showToastResource(R.string.player_operation_failed);
        }
    }

    @Override
    public void success(String data) {
        Log.i(NBVipAndMelraFenHelper.TAG, "buyTicket success");
        ToastUtil.showSuccessToast(data);
        // The callback is optional; without one, success ends at the log and toast.
        if (NBVipAndMelraFenHelper.getCallback(helper) != null) {
            NBVipAndMelraFenHelper.getCallback(helper).onBuySuccess();
        }
    }

}
