/*
 * Wraps a single HotVideoBean in field v, which is null until assigned.
 */
package com.teltenix.model;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * 热播切源参数
 */
public class HotVideoParams implements JsonInterface {

    public HotVideoBean v;
}
