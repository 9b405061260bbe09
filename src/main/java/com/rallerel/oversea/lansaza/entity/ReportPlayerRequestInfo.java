/*
 * Timing record for one request: the final URL, the response text, an int costTime and a long
 * requestTime.
 */
package com.rallerel.oversea.lansaza.entity;

import com.mg.mgdc.interfaces.JsonInterface;

public class ReportPlayerRequestInfo implements JsonInterface {
    public String finalUrl;
    public String response;
    public int costTime;
    public long requestTime;
}
