package com.teltenix.net.bean;

import com.cyvenor.json.JsonInterface;

/**
 * applist stays one raw string here, unlike the parsed list in ConfigSchemaInfo.
 */
public class ConfigSchemaEcBean implements JsonInterface {
    public String applist;
}
