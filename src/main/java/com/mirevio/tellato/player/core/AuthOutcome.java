package com.mirevio.tellato.player.core;

/**
 * 鉴权终态
 * PLAYABLE：可起播
 * BLOCKED：拦截起播
 * FAILED：鉴权失败
 */
public enum AuthOutcome {
  /**
   * Final states only; of the three, only PLAYABLE lets playback start.
   */
  PLAYABLE,
  BLOCKED,
  FAILED;
}
