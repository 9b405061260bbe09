package com.mirevio.tellato.report;

/**
 * 面板枚举
 *
 * SETTINGS     -> 设置面板
 * DEFINITION   -> 清晰度面板
 * CAPTIONS     -> 字幕面板
 * INTRO        -> 简介面板
 * COLLECTION   -> 选集面板
 */
public enum SdPanel {
  /**
   * DEFINITION and CAPTIONS also exist in SdPanelAction as a distinct enum type.
   */
  SETTINGS,
  DEFINITION,
  CAPTIONS,
  INTRO,
  COLLECTION,
}
