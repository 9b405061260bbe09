package com.teltenix.model.baike;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

/**
 * The sponsored look of the selected star head in the encyclopedia panel, with the report events
 * sent when it shows.
 */
public class StarHeaderAd implements Serializable, JsonInterface {
    public Style style;
    public List<TabEvent> events;
}
