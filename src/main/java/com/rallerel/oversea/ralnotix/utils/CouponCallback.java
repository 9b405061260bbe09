/*
 * Handles the reply to the coupon request that NBVipAndMelraFenHelper sends when a movie ticket is
 * bought, and reaches back into that helper through its static accessors. On success it shows the
 * server message and tells the helper's JumpListener that payment succeeded. On failure it sets up
 * a dialog for business errors or shows a generic toast for any other error.
 */
package com.rallerel.oversea.ralnotix.utils;

import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.widget.MgtvAlertDialog;
import com.rallerel.oversea.ralnotix.R;

import app.core.AppContext;
import app.util7.ToastUtils;
import video.model.VideoPlayInfo;
import app.vip.report.VipPlayReporter;

public class CouponCallback extends ImgoHttpCallBack<String> {
        /**
         * Playback info of the bought video, reused if the user chooses to get VIP after a
         * failure.
         */
        public final VideoPlayInfo info;
        public final NBVipAndMelraFenHelper helper;

        public CouponCallback(NBVipAndMelraFenHelper helper, VideoPlayInfo videoPlayInfo) {
            super();
            this.helper = helper;
            this.info = videoPlayInfo;
        }

        public static void onCancelClicked(MgtvAlertDialog dialog, View view) {
            dialog.dismiss();
        }

        @Override
        public void previewCache(String s) {

        }

        @Override
        public void failed(String s, int statusCode, int errorCode, @Nullable String info, @Nullable Throwable t) {
            Log.i(NBVipAndMelraFenHelper.TAG, "buyTicket failed,code:" + errorCode + ",info:" + info);
            if (getErrorType() == ImgoHttpCallBack.ErrorType.BUSINESS_ERROR) {
                // Business error 10008 sets up a two-button dialog: cancel just dismisses it, and
                // get VIP goes to the pay flow with the VIPOnly type.
                if (errorCode == 10008) {
                    final MgtvAlertDialog dialog = new MgtvAlertDialog(NBVipAndMelraFenHelper.getActivity(helper));
                    dialog.setContentText(AppContext.getContext().getString(R.string.player_ticket_not_enough));
                    dialog.setLeftButton(R.string.cancel_str, view -> onCancelClicked(dialog, view));
                    dialog.setRightButton(R.string.player_get_vip, view -> onGetVipClicked(dialog, this.info, view));
                    return;
                }
                // Any other business error uses the server's info text as the dialog body, with a
                // single dismiss button and the right button hidden.
                final MgtvAlertDialog dialog = new MgtvAlertDialog(NBVipAndMelraFenHelper.getActivity(helper));
                dialog.setContentText(info);
                dialog.setLeftButton(R.string.player_iknow, new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setRightButtonVisible(false);
                return;
            }
            // Every non-business failure gets the same generic toast.
            ToastUtils.showBottomResourceToast(R.string.player_operation_failed);
        }

        public final void onGetVipClicked(MgtvAlertDialog dialog, VideoPlayInfo info, View view) {
            dialog.dismiss();
            // The click location is set to "1" first, but jumpToPay replaces it with "20301" when
            // info is auto-play.
            VipPlayReporter.setClocation("1");
            NBVipAndMelraFenHelper.invokeJumpToPay(helper, "VIPOnly", info);
        }

        @Override
        public void success(String msg) {
            Log.i(NBVipAndMelraFenHelper.TAG, "buyTicket success");
            ToastUtils.showLongBottomToast(msg);
            if (NBVipAndMelraFenHelper.getListener(helper) != null) {
                NBVipAndMelraFenHelper.getListener(helper).onPaySuccess();
            }
        }
    }
