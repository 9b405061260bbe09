/*
 * Serializable video details: branchId, vid, hid, width and height as ints, a long duration, and a
 * title.
 */
package com.velroZo.bean.interactjsbridgebean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class InteractVideoinfoBean implements Serializable, JsonInterface {

    public String branchId;
    public String vid;
    public String hid;
    public int videoWidth;
    public int videoHeight;
    public long duration;
    public String title;
}
