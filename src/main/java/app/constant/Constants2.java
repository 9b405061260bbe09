/*
 * Holds one shared integer constant; the class declares nothing else.
 */
package app.constant;

/**
 * Constant values
 */
public final class Constants2 {
  public static final int DEFAULT_FLAG = 1;

}
