package com.teltenix.model.baike;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

/**
 * The sponsored background of the encyclopedia panel, with the report events sent when it shows.
 */
public class BgAd implements Serializable, JsonInterface {
    public Background background;
    public List<TabEvent> events;
}
