/*
 * Minimal result holding a code and a message. code starts at -1 until something sets it.
 */
package com.rallerel.oversea.ralnotix.feed.entity;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class RalnotixObtainEntity implements Serializable, JsonInterface {
    private static final long serialVersionUID = 3588625224632164419L;
    public int code = -1;
    public String msg;
}
