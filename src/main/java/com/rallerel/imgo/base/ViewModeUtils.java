/*
 * Declares ViewModeUtils, a final class with no declared members.
 */
package com.rallerel.imgo.base;

public final class ViewModeUtils {
}
