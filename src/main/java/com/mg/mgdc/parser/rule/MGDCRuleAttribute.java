/*
 * Serializable rule attribute: a type, a source and the list of sources it reads.
 */
package com.mg.mgdc.parser.rule;

import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class MGDCRuleAttribute implements JsonInterface {
    public List<MGDCRuleSource> items;
    public String type;
    public String source;
}
