/*
 * Stand-in for org.chromium.net.httpflags.FlagValue (Cronet's HTTP-flags message, which the served
 * Cronet artifacts do not include).
 */
package org.chromium.net.httpflags;

/** The value of one Cronet HTTP flag; the callers only name the type. */
public final class FlagValue {
}
