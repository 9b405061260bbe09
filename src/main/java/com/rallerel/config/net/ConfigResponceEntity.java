/*
 * Holds a parsed config response: a numeric code and a string-to-string data map.
 */
package com.rallerel.config.net;

import java.util.Map;

public class ConfigResponceEntity {

    public Map<String,String> data;
    public int code;
}
