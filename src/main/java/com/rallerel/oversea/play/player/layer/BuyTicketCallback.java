/*
 * Handles the server reply to a ticket purchase made for a playback action. On success it shows
 * the returned text, resets the VOD report session with a new play id, error stage and start time,
 * then posts a bus event asking playback to restart with the ticket. On a business error it opens
 * a dialog: code 10008 offers cancel or getting VIP, and any other code shows the server message
 * with one acknowledge button. The layer, action and fullScreen flag are kept so the dialog
 * listeners can start payment.
 */
package com.rallerel.oversea.play.player.layer;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.play.report.VodReportManager;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import download.observer.BusEvent;
import download.observer.EventBus;
import app.core.AppContext;
import app.dialog.AnimatedAlertDialog;
import app.util.DateFormatUtils;
import app.util.DeviceInfo;
import com.rallerel.imgo.util.ToastUtils;
import common.module.play.core.PlaybackEvent;
import common.module.play.core.R;

public class BuyTicketCallback extends ImgoHttpCallBack<String> {

    public final RemindLayer layer;
    public final PlayAuthEntity.AuthInfo.PayInfo.Info.Component.Action action;
    public final boolean fullScreen;

    public BuyTicketCallback(RemindLayer layerin, PlayAuthEntity.AuthInfo.PayInfo.Info.Component.Action actin, boolean isFullScreen) {
        layer = layerin;
        action = actin;
        fullScreen = isFullScreen;
    }

    @Override
    public void previewCache(String arg0) {

    }

    @WithTryCatchRuntime
    @Override
    public void success(String resultData) {
        RemindLayer.logMessage(layer, "buyTicket success");

        ToastUtils.show(resultData);
        VodReportManager.getInstance().setBigDataFlagAndHb(true);
        VodReportManager.getInstance().errorStage = 0;
        // The play id is "VOD_" plus the device id plus the formatted current time, so each
        // successful purchase starts a fresh reporting id.
        VodReportManager.getInstance().playId = "VOD_" + DeviceInfo.getDeviceId() + "_" + DateFormatUtils.format(System.currentTimeMillis());
        VodReportManager.getInstance().markStartTime();
        EventBus.of(PlaybackEvent.class).post(BusEvent.create(PlaybackEvent.class, "VOD_REQUEST_PLAY_WITH_TICKET")); // 使用观影券重新请求播放
    }

    @WithTryCatchRuntime
    @Override
    public void failed(String resultData, int httpStatus, int code, @Nullable String info, @Nullable Throwable e) {
        RemindLayer.logMessage(layer, "buyTicket failed,code:" + code + ",info:" + info);

        // Only business errors lead to a dialog; any other error type shows just a generic failure
        // toast.
        if (getErrorType() == ErrorType.BUSINESS_ERROR) {
            if (code == 10008) { // 观影券不足，提示开通会员
                AnimatedAlertDialog dialog = new AnimatedAlertDialog(RemindLayer.getLayerContext(layer));
                dialog.setContentText(AppContext.getContext().getString(R.string.player_ticket_not_enough));
                dialog.setLeftButton(R.string.cancel_str,
                        new CancelClickListener(BuyTicketCallback.this,dialog));
                dialog.setRightButton(R.string.player_get_vip,
                        new GetVipClickListener(BuyTicketCallback.this, dialog));
            } else {
                AnimatedAlertDialog dialog = new AnimatedAlertDialog(RemindLayer.getLayerContext(layer));
                dialog.setContentText(info);
                dialog.setLeftButton(R.string.player_iknow,
                        new IKnowClickListener(BuyTicketCallback.this, dialog));
                // Hiding the right button leaves the acknowledge button as the only choice.
                dialog.setRightButtonVisible(false);
            }
        } else {
            ToastUtils.showResource(R.string.player_operation_failed);
        }
    }
}
