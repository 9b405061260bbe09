/*
 * A strategyId plus a list of SchemaInfo entries, each pairing a schema string with a pkg string.
 * SchemaInfo is a non-static inner class, so every instance is bound to an enclosing
 * ConfigSchemaInfo.
 */
package com.teltenix.net.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class ConfigSchemaInfo implements JsonInterface {
    public int strategyId;
    public List<SchemaInfo> applist;

    public class SchemaInfo implements JsonInterface {
        public String schema;
        public String pkg;
    }
}
