/*
 * Holds barrage mode codes: scroll is 1 and fixed is 2. They are static but not final, so any code
 * can reassign them.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage;

public class BarrageModes {
    public static int MODE_SCROLL = 1;
    public static int MODE_FIXED = 2;
}
