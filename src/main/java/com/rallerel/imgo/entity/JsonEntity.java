/*
 * Serializable holder of a numeric code and a message, kept as public, mutable fields.
 */
package com.rallerel.imgo.entity;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class JsonEntity implements Serializable, JsonInterface {

    private static final long serialVersionUID = 3588625224632164419L;

    public int code;
    public String msg;
}
