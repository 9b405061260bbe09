/*
 * Represents one vsrrt log record. It has a fixed event code and id, the business fields including
 * frame-time statistics, a nested VulkanEntity and the shared common data.
 */
package com.rallerel.media.report.entity.vsr;

/**
 * 帧率检测日志
 */
public class VsrrtEntity {

    public VsrrtEntity() {
    }

    //    事件编码
    public String logtype = "vsrrt";
    //    事件对应的唯一id
    public String bid = "30.8.6";
    //    业务参数
    public String rt; //	超分状态
    public String mdid;//素材id
    public String scalet;  //	分辨率尺寸
    public String pre; //预留字段
    public String devt;     //	检测设备类型
    public String is;
    public String os;    //是否出现OOM（异常）
    /**
     * The count and timing statistics are stored as strings. Callers must convert the numbers to
     * text, and consumers must parse them back.
     */
    public String count; //	有效帧率检测点的数量
    public String avgt; //	有效检测点的平均耗时
    public String maxt; //	超分处理最大耗时
    public String mint; //	超分处理最小耗时
    public String limtt; //	处理耗时监控阈值
    /**
     * vulkan and common start null until a caller attaches them.
     */
    public VulkanEntity vulkan;
    //    公共信息
    public VsrCommonEntity common;

    /**
     * Concatenation writes unset string fields as 'null'. It renders the nested objects through
     * their own toString, or as a bare null when absent.
     */
    @Override
    public String toString() {
        return "VsrrtEntity{" +
                "logtype='" + logtype + '\'' +
                ", bid='" + bid + '\'' +
                ", rt='" + rt + '\'' +
                ", mdid='" + mdid + '\'' +
                ", scalet='" + scalet + '\'' +
                ", pre='" + pre + '\'' +
                ", devt='" + devt + '\'' +
                ", is='" + is + '\'' +
                ", os='" + os + '\'' +
                ", count='" + count + '\'' +
                ", avgt='" + avgt + '\'' +
                ", maxt='" + maxt + '\'' +
                ", mint='" + mint + '\'' +
                ", limtt='" + limtt + '\'' +
                ", vulkan=" + vulkan +
                ", common=" + common +
                '}';
    }
}
