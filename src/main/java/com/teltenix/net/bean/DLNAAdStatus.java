/*
 * Holds a status code and a message string.
 */
package com.teltenix.net.bean;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * dlna广告状态
 */
public class DLNAAdStatus implements JsonInterface {
    public int code;
    public String msg;
}
