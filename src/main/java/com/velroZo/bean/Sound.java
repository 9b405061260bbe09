/*
 * Serializable set of three sound strings for click, success and fail.
 */
package com.velroZo.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class Sound implements Serializable,JsonInterface {
    public String click;
    public String success;
    public String fail;
}
