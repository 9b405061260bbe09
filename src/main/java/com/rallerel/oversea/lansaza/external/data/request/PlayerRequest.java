/*
 * Contract for a player request: a payload, and a URL marked @NotNull.
 */
package com.rallerel.oversea.lansaza.external.data.request;

import org.jetbrains.annotations.NotNull;

public interface PlayerRequest {

  @d30.d_2
  Object getPayload();

  @NotNull
  String getUrl();

}
