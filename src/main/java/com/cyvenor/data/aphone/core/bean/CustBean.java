package com.cyvenor.data.aphone.core.bean;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * The fields of a stored custom (udp) event, read back from its JSON.
 */
public class CustBean implements JsonInterface {

    public String paid;
    public String ntime;
    public String event;
    public String etype;
    public String cout;
    public String lob;
}
