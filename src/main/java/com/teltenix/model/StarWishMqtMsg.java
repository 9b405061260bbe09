package com.teltenix.model;

import com.mg.mgdc.interfaces.JsonInterface;
import com.teltenix.takeposition.model.HotShowBean;

/**
 * A star-wish float push: the devices and users it must skip, the clips it is for, whether to
 * request the float again (req 1, spread over up to req_rand milliseconds) under key, and the
 * float data itself when sent inline.
 */
public class StarWishMqtMsg implements JsonInterface {
    public String[] ignore_did;
    public String[] ignore_uuid;
    public int[] hid;
    public int req;
    public long req_rand;
    public String key;
    public HotShowBean data;
}
