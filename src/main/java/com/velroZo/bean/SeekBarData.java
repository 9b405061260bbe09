/*
 * Serializable seek bar settings: progress and thumb colour strings, an id, a show flag and
 * defaultStyle, as in the sample above.
 */
package com.velroZo.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class SeekBarData implements Serializable, JsonInterface {
    /**
     * progressColor : #DC0030
     * thumbColor : #DC0030
     * id : seekbar
     * show : 1
     */

    public String progressColor;
    public String thumbColor;
    public String id;
    public int show;
    public int defaultStyle;
}
