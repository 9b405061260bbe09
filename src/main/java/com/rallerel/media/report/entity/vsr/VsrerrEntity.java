/*
 * Represents one vsrerr log record, with a fixed code and id, an error code and source, and the
 * nested Vulkan and common data.
 */
package com.rallerel.media.report.entity.vsr;

/**
 * 超分处理耗时失败上报
 */
public class VsrerrEntity {

    public VsrerrEntity() {
    }

    //    事件编码
    public String logtype = "vsrerr";
    //    事件对应的唯一id
    public String bid = "30.8.7";
    //    业务参数
    public String errcode;
    public String errsrc;
    public VulkanEntity vulkan;
    //    公共信息
    public VsrCommonEntity common;

}
