package com.rallerel.imgo.util;

/**
 * Text shapes shared by the web jump and image URL code.
 */
public final class JumpWebVipJoin {

    /** Separates width and height in a size text such as "320x180". */
    public static final String SEPARATOR = "x";

    private JumpWebVipJoin() {
    }
}
