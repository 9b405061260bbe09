/*
 * Declares ThemeSwitchable, an interface with no methods, in this package.
 */
package com.rallerel.imgo.base;

public interface ThemeSwitchable {
}
