/*
 * A mutable pair of a string key and a value of any type.
 */
package com.rallerel.oversea.ralnotix.feed.entity;

public class KeyValue {

    public String key;
    public Object value;
}
