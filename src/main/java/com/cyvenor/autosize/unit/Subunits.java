/*
 * Lists four subunit choices, NONE, PT, IN and MM, with no behaviour attached.
 */
package com.cyvenor.autosize.unit;

public enum Subunits {
    NONE,

    PT,

    IN,

    MM
}
