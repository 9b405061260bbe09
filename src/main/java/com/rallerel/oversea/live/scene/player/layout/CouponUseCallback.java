/*
 * Handles the response to a request, logged as buyTicket, sent from LiveTryLookLayout. On success
 * it logs, resets the layout, then posts two beacon events: a reload carrying the stored
 * definition value, and a loading indicator. On failure it logs the code and info. Business errors
 * build an alert dialog whose buttons use the three listener classes. Any other error type shows a
 * toast instead. The action and justLook values are held only so GetVipClickListener can forward
 * them to gotoPay.
 */
package com.rallerel.oversea.live.scene.player.layout;

import androidx.annotation.Nullable;

import app.AppContext;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.widget.MgtvAlertDialog;
import com.rallerel.oversea.live.scene.bean.LiveSourceEntity;
import com.rallerel.oversea.live.scene.main.SceneLiveActivity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconManager;
import com.cyvenor.mgfp.beacon.BeaconMessage;
import event.BeaconEvent;
import live.R;
import store.KeyValueStore;
import app.device.ToastUtil;

class CouponUseCallback extends ImgoHttpCallBack<String> {

    final LiveTryLookLayout layout;
    final SceneLiveActivity activity;
    /**
     * Forwarded unchanged to gotoPay when the get-VIP button is clicked.
     */
    final LiveSourceEntity.AuthInfo.PayInfo.Info.Component.Action action;
    /**
     * Forwarded with the action to gotoPay.
     */
    final boolean justLook;

    public CouponUseCallback(LiveTryLookLayout layout, SceneLiveActivity activity,
                             LiveSourceEntity.AuthInfo.PayInfo.Info.Component.Action action,
                             boolean justLook){
        this.layout=layout;
        this.activity = activity;
        this.action = action;
        this.justLook = justLook;
    }

    @WithTryCatchRuntime
    @Override
    public void success(String resultData) {
        {
            layout.logMessage("buyTicket success");
            layout.reset();
            // The reload event's data is the value stored under key_definition; the loading event
            // follows it.
            BeaconManager.of(BeaconEvent.class).post((BeaconEvent) BeaconMessage.builder(BeaconEvent.class,
                    "live_reload_live_source").data(KeyValueStore.get("key_definition")).build());
                    BeaconManager.of(BeaconEvent.class).post((BeaconEvent) BeaconMessage.create(BeaconEvent.class,
                    "show_loading"));
        }
    }

    @WithTryCatchRuntime
    @Override
    public void failed(String data, int httpStatusCode, int code, @Nullable String info,
                       @Nullable Throwable e) {
       {
            layout.logMessage("buyTicket failed,code:" + code + ",info:" + info);
            // Only business errors get a dialog; every other error type falls through to the
            // generic failure toast.
            if (getErrorType() == ErrorType.BUSINESS_ERROR) {


                // Code 10008 gets a two-button dialog with cancel and get-VIP actions; any other
                // business code shows the server's info text with a single dismiss button.
                if(code == 10008){
                    MgtvAlertDialog alertDialog = new MgtvAlertDialog(activity);
                    alertDialog.setContentText(AppContext.get().getString(R.string.player_ticket_not_enough));
                    alertDialog.setLeftButton(R.string.cancel_str, new DismissClickListener(this,alertDialog));
                    alertDialog.setRightButton(R.string.player_get_vip,
                            new GetVipClickListener(this,alertDialog));
                }else {
                    MgtvAlertDialog alertDialog = new MgtvAlertDialog(activity);
                    alertDialog.setContentText(info);
                    alertDialog.setLeftButton(R.string.player_iknow,
                                    new DismissOnlyClickListener(this,alertDialog));
                    alertDialog.setRightButtonVisible(false);
                }
            } else {
                ToastUtil.show(R.string.player_operation_failed);
            }
        }
    }

    /**
     * Cached preview results are ignored, so only the live response changes the layout.
     */
    @Override
    public void previewCache(String resultData) {

    }
}
