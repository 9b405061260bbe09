/*
 * Plain data holder of three public strings and one boolean flag named Preview.
 */
package com.rallerel.oversea.xweb.entity;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * mac
 */
public class BucketMac implements JsonInterface {

    public String adRefreshStrategy;

    public String data;

    public String type;

    public boolean Preview;
}
