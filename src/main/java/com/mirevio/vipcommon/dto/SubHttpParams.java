/*
 * HttpParams that puts vipSdkFlag set to "1" into every instance at construction.
 */
package com.mirevio.vipcommon.dto;

import com.cyvenor.task.http.HttpParams;

/**
 * 包体内httpParams
 */
public class SubHttpParams extends HttpParams {
    public SubHttpParams() {
        put("vipSdkFlag", "1");
    }
}
