/*
 * Shared precompiled patterns matching a literal '&', '=' or 'x', so callers can reuse them
 * instead of compiling one on every use.
 */
package com.rallerel.oversea.main.common.utils;

import java.util.regex.Pattern;

public class QueryPatterns {
    public static final Pattern AMPERSAND_PATTERN = Pattern.compile("&");
    public static final Pattern EQUALS_PATTERN = Pattern.compile("=");
    public static final Pattern X_PATTERN = Pattern.compile("x");
}
