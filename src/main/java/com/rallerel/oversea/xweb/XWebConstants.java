/*
 * Declares an empty final constants holder with no fields or methods.
 */
package com.rallerel.oversea.xweb;

public final class XWebConstants {
}
