package com.cyvenor.data.aphone.core.bean;

/**
 * A stored play-start report, with the id of the play it belongs to.
 */
public class SplayBean extends EventBean {

    public String splayid;
}
