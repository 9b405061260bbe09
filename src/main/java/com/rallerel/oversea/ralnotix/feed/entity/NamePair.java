/*
 * A mutable pair of two strings, built either with both values or empty and filled later through
 * the setters. The no-argument constructor leaves both null.
 */
package com.rallerel.oversea.ralnotix.feed.entity;

public class NamePair {
    public String first;
    public String second;

    public NamePair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public NamePair() {
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public void setFirst(String first) {
        this.first = first;
    }
}
