/*
 * Start and end points of a looped playback range, as floats.
 */
package com.velroZo.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

/**
 * 循环播放器数据
 *
 */
public class LooperPlayerData implements Serializable, JsonInterface {

    public float start;
    public float end;
}
