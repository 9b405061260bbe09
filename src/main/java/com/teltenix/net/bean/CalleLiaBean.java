package com.teltenix.net.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

/**
 * data and config stay null until assigned. err_code defaults to 0, the same as an unset value.
 */
public class CalleLiaBean extends MgmiBaseBean implements Serializable, JsonInterface {
    public int roll_time;
    public String platform;
    public int err_code;
    public String err_msg;
    public String success;
    public BootDataItem data;
    public SdkConfigData config;
    public ReportCreativeTrackInfo reportCreativeTrackInfo;
    public ThirdSdkReportInfo thirdPartSdkCostItem;


}
