/*
 * String lists keyed by event names, from firstQuartile to close. BootBaseReport holds one as enc,
 * so each boot item, picture and video can carry its own set.
 */
package com.teltenix.net.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

public class Enc implements Serializable, JsonInterface {
    public List<String> firstQuartile;
    public List<String> midpoint;
    public List<String> click;
    public List<String> thirdQuartile;
    public List<String> impression;
    public List<String> complete;
    public List<String> skip;
    public List<String> close;
}
