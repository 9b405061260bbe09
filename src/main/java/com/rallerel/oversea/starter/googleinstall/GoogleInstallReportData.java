/*
 * Holds the four referrer values as strings for JSON serialisation in
 * GoogleInstallReferrer.sendReport, which turns the long timestamps and the instant flag into text
 * before calling the constructor.
 */
package com.rallerel.oversea.starter.googleinstall;

import com.mg.mgdc.interfaces.JsonInterface;

public class GoogleInstallReportData implements JsonInterface {

    public String inst_ref; // 安装来源
    public String click_time; // 点击时间戳
    public String inst_begin_time; // 安装开始时间戳
    public String inst_exp_launched; // 免安装体验是否已启动

    public GoogleInstallReportData(String ref, String clickTime, String beginTime, String launched) {
        this.inst_ref = ref;
        this.click_time = clickTime;
        this.inst_begin_time = beginTime;
        this.inst_exp_launched = launched;
    }
}
