/*
 * Carries the current timestamp, as a string, to report to the H5 page.
 */
package com.rallerel.imgo.h5.callback.param;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * 上报时间戳到h5
 */
public final class JsParameterLoadTime implements JsonInterface {
    public String nowTimeStamp;
}
