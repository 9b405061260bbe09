/*
 * Declares an empty class with no fields or methods.
 */
package com.renvivel.brower;

public class MgmiWebView {
}
