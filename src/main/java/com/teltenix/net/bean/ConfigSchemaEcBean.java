/*
 * Holds applist as a single string, whereas ConfigSchemaInfo keeps applist as a list of schema and
 * pkg pairs.
 */
package com.teltenix.net.bean;

import com.mg.mgdc.interfaces.JsonInterface;

public class ConfigSchemaEcBean implements JsonInterface {
    public String applist;
}
