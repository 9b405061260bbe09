/*
 * Callback for requests whose result is ignored: every handler does nothing.
 */
package com.cyvenor.task.http;

import androidx.annotation.Nullable;

import com.cyvenor.json.JsonVoid;

public class VoidJsonCallBack extends HttpCallBack<JsonVoid> {

  @Override
  public void failed(int errorType, int code, @Nullable String message, @Nullable Throwable throwable) {
  }

  @Override
  public void previewCache(JsonVoid result) {
  }

  @Override
  public void success(JsonVoid result) {
  }

  @Override
  public boolean acceptNullResult() {
    // Returning true lets a null result count as acceptable.
    return true;
  }
}
