package com.rallerel.oversea.lansaza.entity;

import com.cyvenor.json.JsonInterface;

/**
 * PlayStartInfo holds three of these, for auth, CDN and async requests, and resetData nulls all
 * three.
 */
public class ReportPlayerRequestInfo implements JsonInterface {
    public String finalUrl;
    public String response;
    public int costTime;
    public long requestTime;
}
