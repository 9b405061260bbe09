package com.rallerel.oversea.lansaza.external.repository;

/**
 * Bitrate is read-only here, while token, last play time and retry count are read-write pairs.
 */
public interface PlayerPreferences {

  // token
  void setToken(@d30.d_2 String token);
  @d30.d_2
  String getToken();

  // last play time
  void setLastPlayTime(long timeMills);
  long getLastPlayTime();

  // retry count
  void setRetryCount(int count);
  int getRetryCount();

  // bitrate
  int getBitrate();

}
