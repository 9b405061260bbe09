/*
 * Four item interactions as plain constants with no attached data.
 */
package com.mirevio.tellato.report;

/**
 * Item 交互动作
 */
public enum SdItemAction {
  CLIP_ENTRY,
  COLLECT,
  SHARE,
  EXPAND,
}
