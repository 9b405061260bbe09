/*
 * Versioned list of event scenes, held as public fields with no checks.
 */
package com.mg.mgdc.parser.event;

import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class MGDCEventConfig implements JsonInterface {
    public int version_id;
    public List<MGDCEvent> data;
}
