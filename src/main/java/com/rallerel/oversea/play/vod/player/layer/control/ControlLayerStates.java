/*
 * Three public int constants holding the values 1, 2 and 3.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

public class ControlLayerStates {
    public static final int STATE_1 = 1;
    public static final int STATE_2 = 2;
    public static final int STATE_3 = 3;
}
