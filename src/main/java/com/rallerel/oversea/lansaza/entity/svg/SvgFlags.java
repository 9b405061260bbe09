/*
 * Holds a single compile-time constant flag, enabled, fixed at true.
 */
package com.rallerel.oversea.lansaza.entity.svg;

public class SvgFlags
{
    public static final boolean enabled = true;
}
