package com.teltenix.model;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * A live-float push of a corner ad: req 1 asks the client to request the ad again, spread over a
 * random delay of up to req_rand seconds; cid and mid name the clip and media it is for.
 */
public class MqtData implements JsonInterface {
    public int req;
    public int req_rand;
    public String cid;
    public String mid;
}
