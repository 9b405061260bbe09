package com.cyvenor.task.http;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import okhttp3.Headers;

/**
 * Http cache represent
 */
public class HttpCacheEntry {
  public HttpResponseObject responseObject;
  public Headers response;
  public long expireTime;
  public boolean isFresh;
  public String lastModified;

  public HttpCacheEntry(Headers response, HttpResponseObject result) {
    this.responseObject = result;
    updateFromResponse(response);
  }

  public void updateFreshness() {
    // This holds only while the expiry is strictly in the future. isFresh is not recomputed on its
    // own, so call this before reading it.
    isFresh = expireTime - System.currentTimeMillis() > 0;
  }

  public void updateFromResponse(@NonNull Headers response) {
    this.response = response;
    String ms = response.get("Last-Modified");
    String cc = response.get("Cache-Control");
    boolean hasMaxAge = !TextUtils.isEmpty(cc) && cc.contains("max-age");
    okhttp3.CacheControl cacheControl = okhttp3.CacheControl.parse(response);
    // A response without Last-Modified keeps the earlier value.
    if (ms != null) {
      this.lastModified = ms;
    }
    // without a max-age the entry is kept for 30 seconds
    if (hasMaxAge || cacheControl.maxAgeSeconds() != 0) {
      // The value from e() is multiplied by 1000 and added to millisecond time, so 60 gives now +
      // 60000.
      this.expireTime = System.currentTimeMillis() + cacheControl.maxAgeSeconds() * 1000L;
    } else {
      this.expireTime = System.currentTimeMillis() + 30 * 1000;
    }
  }
}
