package com.teltenix.model;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

/**
 * A landing page as the server or an ad's H5 page sends it (parsed with fastjson): the page URL,
 * or a zip with the entry file and its parameters, and how to open it (jumpType 1 opens a
 * half-screen page, above 1 a full jump, 0 or below the ad's own handling).
 */
public class LandPage implements Serializable, JsonInterface {
    public String h5Url;
    public String zipUrl;
    public String fileName;
    public String params;
    public int jumpType;

    /**
     * One third-party report of a landing page: its URL, the event it belongs to ("click",
     * "impression") and the monitoring SDK id (0 for a plain URL).
     */
    public static class ReportItem implements Serializable, JsonInterface {
        public String value;
        public String eventType;
        public int sdk;
    }
}
