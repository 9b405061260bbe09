/*
 * Mutable holder for one player source request, recording its time, final URL and raw response,
 * which toString prints together.
 */
package com.rallerel.oversea.lansaza.external.data;

public class PlayerSourceInfo {

  public long requestTime;
  public String finalUrl;
  public String response;

  @Override
  public String toString() {
    return "PlayerSourceInfo{" +
        "requestTime=" + requestTime +
        ", finalUrl='" + finalUrl + '\'' +
        ", response='" + response + '\'' +
        '}';
  }
}
