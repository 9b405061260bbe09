/*
 * JSON-mapped single event item with a name, a description, mark and rule string lists, and an
 * event id and event name.
 */
package com.mg.mgdc.apm.data;

import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class ApmEventItemData implements JsonInterface{

    public String name;
    public String desc;
    public List<String> mark;
    public List<String> rules;
    public String eventId;
    public String eventName;


}
