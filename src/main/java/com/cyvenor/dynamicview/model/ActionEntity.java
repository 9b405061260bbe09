/*
 * JSON data holder for an element's actions: a click carries operation, params and report strings,
 * and a show carries a source and a report string.
 */
package com.cyvenor.dynamicview.model;

import com.mg.mgdc.interfaces.JsonInterface;

public class ActionEntity implements JsonInterface {
    public ClickBean click;
    public ShowBean show;

    public static class ClickBean implements JsonInterface {
        public String operation;
        public String params;
        public String report;
    }

    public static class ShowBean implements JsonInterface {
        public String source;
        public String report;
    }
}
