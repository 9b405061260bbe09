/*
 * Final holder of channel id, channel type and library id strings, plus an integer pre.
 */
package com.rallerel.oversea.xweb.entity;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * js跳转至某个频道
 */
public final class JsParameterChannel implements JsonInterface {
    public String channelId;
    public String channelType;
    public String libId;
    public int pre;
}
