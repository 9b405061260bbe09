/*
 * Stand-in for Getui's com.igexin.sdk.Tag (the Getui push SDK, which no registry serves).
 */
package com.igexin.sdk;

/** A tag to put on this device at the push server. */
public class Tag {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
