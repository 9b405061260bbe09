package com.cyvenor.data.aphone.core.bean;

/**
 * A stored offline heartbeat report, with the id of the video session it belongs to.
 */
public class OffLineHbBean extends EventBean {

    public String suuid;
}
