/*
 * Generic callback that receives a payload of type T and an int, hc.
 */
package com.rallerel.oversea.play.velvivex.module.report;

public interface ReportCallback<T> {

    void onReport(T data, int hc);

}
