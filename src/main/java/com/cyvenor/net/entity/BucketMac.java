/*
 * Plain holder of three strings and a Preview flag that starts false.
 */
package com.cyvenor.net.entity;

public class BucketMac {
    public String adRefreshStrategy;
    public String data;
    public String type;
    public boolean Preview = false;
}
