/*
 * Public fields recording whether a third-party SDK request was reported, its URL, request time,
 * request cost and render cost. toString joins them into one log line.
 */
package com.teltenix.net.bean;

public class ThirdSdkReportInfo {
    public boolean  isReport = false;
    public long mgSerRequestTime;
    public String thirdUrl;
    public long thirdSdkCostTime;//请求耗时
    public long renderCostTime;//渲染耗时

    @Override
    public String toString() {
        return "+isReport =" +isReport +" @mgSerRequestTime = " + mgSerRequestTime +" @thirdUrl = "+thirdUrl+"  @thirdSdkCostTime =" + thirdSdkCostTime + "  @renderCostTime =" + renderCostTime;
    }
}
