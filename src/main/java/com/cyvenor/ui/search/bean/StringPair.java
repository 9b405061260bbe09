/*
 * A mutable pair of strings, first and second, with no behavior.
 */
package com.cyvenor.ui.search.bean;

public class StringPair {
    public String first;
    public String second;
}
