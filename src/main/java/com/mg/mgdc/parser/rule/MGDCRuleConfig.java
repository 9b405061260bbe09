/*
 * Versioned list of rule scenes, held as public fields with no checks.
 */
package com.mg.mgdc.parser.rule;

import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class MGDCRuleConfig implements JsonInterface {
    public int version_id;
    public List<MGDCRule> data;
}
