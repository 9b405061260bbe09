package com.cyvenor.mgfp.beacon;

/**
 * The base of every beacon message. A message names its type (the event, e.g.
 * "MSG_CLICK_VIDEO"), which listeners that ask for one type are matched against.
 */
public class BeaconBuilder {

    /**
     * The message type; null for a message that goes to every listener of its channel.
     */
    public String type;
}
