/*
 * Ten panel interactions as plain constants with no attached data.
 */
package com.mirevio.tellato.report;

/**
 * 面板交互动作
 */
public enum SdPanelAction {
  SPEED,
  DEFINITION,
  CAPTIONS,
  DEFINITION_PICK,
  CAPTIONS_PICK,
  INTRO_TAB,
  INTRO_EXPAND,
  INTRO_RECOMMEND,
  COLLECTION_SECTION,
  COLLECTION_EPISODE,
}
