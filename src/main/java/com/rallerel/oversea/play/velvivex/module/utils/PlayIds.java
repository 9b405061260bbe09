/*
 * Holds two template id strings as compile-time constants.
 */
package com.rallerel.oversea.play.velvivex.module.utils;

public class PlayIds {

    public static final String TEMPLATE_ID_A = "312501";

    public static final String TEMPLATE_ID_B = "312504";
}
