/*
 * Represents one vsrck log record. It has a fixed event code and id, business fields that callers
 * fill, a nested VulkanEntity and the shared VsrCommonEntity.
 */
package com.rallerel.media.report.entity.vsr;

/**
 * gpu类型（device）算力检测日志
 */
public class VsrckEntity {

    /**
     * The empty constructor keeps the logtype and bid initializers, so each new instance already
     * carries its event code and id.
     */
    public VsrckEntity() {
    }

    //事件编码
    public String logtype = "vsrck";
    //事件对应的唯一id
    public String bid = "30.8.5";
    //    业务参数
    public String mdid;//素材id
    public String scalet;  //	分辨率尺寸
    public String pre; //预留字段
    public String devt;     //检测设备类型
    public String is;
    public String os;//  是否出现OOM（异常）
    /**
     * The nested vulkan and common references start null. toString prints them through their own
     * toString, or as null when unset.
     */
    public VulkanEntity vulkan;
    //    公共信息
    public VsrCommonEntity common;

    @Override
    public String toString() {
        return "VsrckEntity{" +
                "logtype='" + logtype + '\'' +
                ", bid='" + bid + '\'' +
                ", mdid='" + mdid + '\'' +
                ", scalet='" + scalet + '\'' +
                ", pre='" + pre + '\'' +
                ", devt='" + devt + '\'' +
                ", is='" + is + '\'' +
                ", os='" + os + '\'' +
                ", vulkan=" + vulkan +
                ", common=" + common +
                '}';
    }
}
