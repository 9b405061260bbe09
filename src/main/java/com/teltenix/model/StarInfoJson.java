package com.teltenix.model;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

/**
 * The star data a VAST InnerVideo carries as JSON text (StarInfoJson element): the report line of
 * the star page and the tabs it shows.
 */
public class StarInfoJson implements Serializable, JsonInterface {
    public Base base;
    public List<TabBean> tabs;

    /**
     * Report fields shared by the star page.
     */
    public static class Base implements Serializable, JsonInterface {
        public String lob;
    }
}
