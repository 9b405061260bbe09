package com.cyvenor.data.aphone.core.bean;

/**
 * One report kept in the SDK's database until it can be sent again: where it goes (url, method),
 * what it carries (params: JSON for GET, the body for POST), its event id and bid, the HTTP status
 * of the failed attempt and when it was stored. id is the row's id, filled in when a row is read
 * for sending again.
 */
public class EventBean {

    public int id;
    public String eventId;
    public String bid;
    public String url;
    public String method;
    public String params;
    public int status;
    public String create_time;
}
