/*
 * Serializable playback snapshot: current time as a long, player state as an int, and a video info
 * bean.
 */
package com.velroZo.bean.interactjsbridgebean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class InteractVideoinfo implements Serializable, JsonInterface {

    public long currentTime;
    public int playerState;
    public InteractVideoinfoBean videoinfo;

}
