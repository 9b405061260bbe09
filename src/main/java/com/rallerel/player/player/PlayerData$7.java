/*
 * Handles the HTTP result of a ticket purchase for a PlayerData, keeping the action and flag it
 * was built with for a later VIP payment. The three overrides cast the result to String and
 * forward to the buy-ticket handlers. On success it marks the purchase on the report proxy, resets
 * report state, hides the VIP view and loads the source again. On a business error it builds a
 * confirm dialog whose content and buttons depend on the error code; any other error only shows a
 * toast.
 */
package com.rallerel.player.player;

import android.view.View;

import androidx.annotation.Nullable;

import com.rallerel.imgo.App;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.TimeUtil;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.widget.ConfirmDialog2;
import com.rallerel.mpdt.statistics.vip.VipStatistics;
import com.rallerel.player.R;
import com.rallerel.player.bean.PlayerSourceEntity;

class PlayerData$7 extends ImgoHttpCallBack {
   final PlayerData this$0;
   /**
    * Kept so the get-VIP button can pass the same action, together with val$flag, on to gotoPay.
    */
   final PlayerSourceEntity.AuthInfo.PayInfo.Info.Component.Action val$action;
   final boolean val$flag;

   PlayerData$7(PlayerData data, PlayerSourceEntity.AuthInfo.PayInfo.Info.Component.Action action, boolean flag) {
      this.this$0 = data;
      this.val$action = action;
      this.val$flag = flag;
   }

   @Override
   public void failed(Object result, int status, int code, @Nullable String info, @Nullable Throwable throwable) {
      // The result is cast to String, so a result of any other type throws ClassCastException
      // here.
      this.onBuyTicketFailed((String)result, status, code, info, throwable);
   }

   @Override
   public void previewCache(Object result) {
      this.onPreviewCache((String)result);
   }

   @Override
   public void success(Object result) {
      this.onBuyTicketSuccess((String)result);
   }

   public void onBuyTicketSuccess(String message) {
      this.this$0.log("buyTicket success");
      ToastUtils.showToast(message);
      // The report proxy may be null, so the purchased mark is only set when one exists.
      if(this.this$0.reportProxy != null) {
         this.this$0.reportProxy.setPurchased(true);
      }

      this.this$0.isRecommendShown = true;
      this.this$0.reportPlayState(0);
      // The new tag joins the prefix VOD_, the device id and the formatted current time with
      // underscores.
      this.this$0.setReportTag("VOD_" + DeviceUtil.getDeviceId() + "_" + TimeUtil.formatTime(System.currentTimeMillis()));
      PlayerData.markBackground();
      this.this$0.playerLayer.hideVipView();
      // A retry is reported and the source is then fetched again through sourceTask, after the VIP
      // view is hidden.
      this.this$0.reportRetry();
      this.this$0.sourceTask.getSource();
   }

   public void onBuyTicketFailed(String result, int status, int code, @Nullable String info, @Nullable Throwable throwable) {
      this.this$0.log("buyTicket failed,code:" + code + ",info:" + info);
      // Only business errors get a dialog; every other error type ends in the generic
      // operation-failed toast.
      if(this.getErrorType() == ImgoHttpCallBack.ErrorType.BUSINESS_ERROR) {
         // 10008: not enough tickets, offer to buy VIP instead
         if(code != 10008) {
            // Other business codes show the server's info text with a single acknowledge button
            // that just dismisses the dialog.
            final ConfirmDialog2 dialog = new ConfirmDialog2(this.this$0.activityRef.get());
            dialog.setContent(info);
            dialog.setLeftButton(R.string.player_iknow, new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                  dialog.dismiss();
               }
            });
            // Taps outside this dialog do not cancel it, so only its button closes it.
            dialog.setOutsideCancelable(false);
         } else {
            final ConfirmDialog2 dialog = new ConfirmDialog2(this.this$0.activityRef.get());
            dialog.setContent(App.getContext().getString(R.string.player_ticket_not_enough));
            dialog.setLeftButton(R.string.cancel_str, new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                  dialog.dismiss();
               }
            });
            dialog.setRightButton(R.string.player_get_vip, new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                  dialog.dismiss();
                  VipStatistics.report("1");
                  // Opens payment as VIPOnly with -1, reusing the action and flag captured when
                  // this callback was built.
                  PlayerData$7.this.this$0.gotoPay("VIPOnly", -1, PlayerData$7.this.val$action, PlayerData$7.this.val$flag);
                  // The event is reported only when a report proxy is set.
                  if(PlayerData$7.this.this$0.reportProxy != null) {
                     PlayerData$7.this.this$0.reportProxy.reportEvent(10001, "I", true);
                  }

               }
            });
         }
      } else {
         ToastUtils.showToastRes(R.string.player_operation_failed);
      }
   }

   /**
    * Preview cache results are ignored.
    */
   public void onPreviewCache(String result) {
   }
}
