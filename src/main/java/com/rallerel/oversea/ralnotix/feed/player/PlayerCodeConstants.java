/*
 * Holds four int player codes, zero through three, and a PlayerCode marker annotation.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface PlayerCodeConstants {
  int CODE_ONE = 1;

  int CODE_THREE = 3;

  int CODE_TWO = 2;

  int CODE_ZERO = 0;

  /**
   * SOURCE retention keeps this marker out of class files.
   */
  @Retention(RetentionPolicy.SOURCE)
  @interface PlayerCode {}
}
