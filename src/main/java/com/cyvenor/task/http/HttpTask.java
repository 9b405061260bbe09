/*
 * Typed getters over the fields of PriorityTaskNode; each cast throws ClassCastException if the
 * field holds a different type.
 */
package com.cyvenor.task.http;

import app.http.trace.PriorityTaskNode;

public class HttpTask extends PriorityTaskNode<HttpRequestObject, HttpResponseObject> {

  public HttpDiskCache getDiskCache() {
    return (HttpDiskCache) callback;
  }

  public HttpCallBack getCallback() {
    return (HttpCallBack) output;
  }

  public HttpRequestObject getRequest() {
    return input;
  }

  public OkHttpTask getNetworkHandler() {
    return (OkHttpTask) owner;
  }
}
