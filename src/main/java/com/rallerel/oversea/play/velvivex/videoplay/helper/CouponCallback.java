/*
 * Handles the server's reply to the coupon-use request that NBVipAndMelraFenHelper.buyTicket
 * sends. On success it notifies the helper's PurchaseListener, if one is set. On failure it logs
 * the code and then either builds a dialog or shows a toast, depending on the error kind. The "get
 * VIP" button leads back into the helper's openPayPage with the VIPOnly type. The helper and the
 * entity captured at construction therefore have to stay usable until the reply arrives.
 */
package com.rallerel.oversea.play.velvivex.videoplay.helper;

import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import app.core.AppContext;
import app.res.ResourceIds;
import app.util7.ToastUtils;
import app.vip.report.VipPlayReporter;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.widget.MgtvAlertDialog;
import app.nbplayer.PlayInfoEntity;

public class CouponCallback extends ImgoHttpCallBack<String> {
    public final NBVipAndMelraFenHelper helper;
    public final PlayInfoEntity entity;

    public CouponCallback(NBVipAndMelraFenHelper helper, PlayInfoEntity entity) {
        this.helper = helper;
        this.entity = entity;
    }

    @Override
    public void failed(String url, int errorType, int errorCode, @Nullable String msg, @Nullable Throwable e) {
        Log.i(NBVipAndMelraFenHelper.TAG, "buyTicket failed,code:" + errorCode + ",info:" + msg);
        // Only business errors get a dialog. Every other error kind falls through to the generic
        // bottom toast.
        if (ErrorType.BUSINESS_ERROR == getErrorType()) {
            // Code 10008 gets a fixed message with cancel and get-VIP buttons. Any other business
            // code shows the server's msg with a single acknowledge button and the right button
            // hidden.
            if (errorCode == 10008) {
                final MgtvAlertDialog dialog = new MgtvAlertDialog(NBVipAndMelraFenHelper.getActivity(helper));
                dialog.setContentText(AppContext.getContext().getString(ResourceIds.StringIds.player_ticket_not_enough));
                dialog.setLeftButton(ResourceIds.StringIds.cancel_str, v -> dismissDialogOnClick(dialog, v));
                dialog.setRightButton(ResourceIds.StringIds.player_get_vip, v -> onGetVipClicked(dialog,entity,v));
            } else {
                final MgtvAlertDialog dialog = new MgtvAlertDialog(NBVipAndMelraFenHelper.getActivity(helper));
                dialog.setContentText(msg);
                dialog.setLeftButton(ResourceIds.StringIds.player_iknow, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setRightButtonVisible(false);
            }
        } else {
            ToastUtils.showBottomResourceToast(ResourceIds.StringIds.player_operation_failed);
        }
    }

    private static void dismissDialogOnClick(MgtvAlertDialog dialog, View v) {
        dialog.dismiss();
    }

    public final void onGetVipClicked(MgtvAlertDialog dialog, PlayInfoEntity entity, View v) {
        dialog.dismiss();
        // The location is set before openPayPage builds its reporting URL. For a trial entity,
        // openPayPage then overwrites it with 20301.
        VipPlayReporter.setClocation("1");
        NBVipAndMelraFenHelper.openPayPageFor(helper, "VIPOnly",entity);
    }

    /**
     * Cached previews are ignored; only the final success or failure is acted on.
     */
    @Override
    public void previewCache(String url) {

    }

    @Override
    public void success(String s) {
        Log.i(NBVipAndMelraFenHelper.TAG, "buyTicket success");
        // The listener is optional. With none set, a successful purchase is only logged.
        if (null != NBVipAndMelraFenHelper.getListener(helper)) {
            NBVipAndMelraFenHelper.getListener(helper).onSuccess();
        }
    }
}
