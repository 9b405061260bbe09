package com.teltenix.model;

import java.util.HashMap;

/**
 * A parsed ad scheme URL (com.renvivel.mgutil.StringUtils.parseSchemaUrl): the URL as given, its
 * scene (authority and path), its action (first path segment, or the authority) and its query
 * parameters.
 */
public class SchemaUrl {
    public String originUrl;
    public String scene;
    public String action;
    public final HashMap<String, String> params = new HashMap<>();
}
