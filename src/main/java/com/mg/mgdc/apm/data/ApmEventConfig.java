/*
 * JSON-mapped configuration holding a version id and a list of event data groups.
 */
package com.mg.mgdc.apm.data;

import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class ApmEventConfig implements JsonInterface {
    public int version_id;
    public List<ApmEventData> data;
}
