/*
 * Four constants with no data; reordering them changes ordinal() and compareTo.
 */
package com.mirevio.tellato.player.core;

/**
 * 清晰度切换提示状态
 *
 * 切换中 -> 成功/失败/超时。
 */
public enum DefinitionSwitchTipState {
  SWITCHING,
  SUCCESS,
  FAILED,
  TIMEOUT;
}
