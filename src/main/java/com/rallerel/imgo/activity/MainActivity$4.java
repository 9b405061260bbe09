/*
 * HTTP callback for a session check. It casts each payload to CheckTicketStateEntity, so another
 * payload type throws ClassCastException, while null passes through. The failure path forwards to
 * handleSessionCheckFailure, and the preview and success hooks do nothing here.
 */
package com.rallerel.imgo.activity;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.rallerel.imgo.entity.CheckTicketStateEntity;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.cyvenor.ui.login.compat.LoginUtil;

final class MainActivity$4 extends ImgoHttpCallBack {
  final Activity activity;

  MainActivity$4(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void failed(@Nullable Object data, int errorCode, int httpCode, @Nullable String mResultCode, @Nullable Throwable mResultMsg) {
  handleSessionCheckFailure((CheckTicketStateEntity)data, errorCode, httpCode, mResultCode, mResultMsg);
  }

  @Override
  public void previewCache(Object data) {
  onPreviewResult((CheckTicketStateEntity)data);
  }

  @Override
  public void success(Object object) {
  onSuccessResult((CheckTicketStateEntity)object);
  }

  /**
   * Only errorCode 200 leads to LoginUtil.sessionInvalid, with the result code and HTTP code; any
   * other code, and the throwable, are ignored.
   */
  public void handleSessionCheckFailure(@Nullable CheckTicketStateEntity data, int errorCode, int httpCode, @Nullable String mResultCode, @Nullable Throwable mResultMsg) {
  if(errorCode == 200) {
    LoginUtil.sessionInvalid(activity, mResultCode, httpCode);
    }
  }

  public void onPreviewResult(CheckTicketStateEntity data) {
  }

  public void onSuccessResult(CheckTicketStateEntity entity) {
  }
}
