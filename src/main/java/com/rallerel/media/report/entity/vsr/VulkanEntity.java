/*
 * Holds the GPU and driver description that is attached to the vsr check, frame-time and error
 * records through their vulkan field. All values are plain strings, and toString lists all twelve
 * of them.
 */
package com.rallerel.media.report.entity.vsr;

import com.rallerel.media.report.entity.annotation.ScanMember;

@ScanMember
public class VulkanEntity {
    /**
     * All twelve fields are public, start null and are filled by whoever builds the record. The
     * class does no parsing or validation.
     */
    public String npuver;
    public String vkver;
    public String apiver;
    public String drv;
    public String venid;
    public String devid;
    public String devnm;
    public String vktp;
    public String hdwr;
    public String subgp;
    public String bugft;
    public String fp16i8;

    /**
     * Each field is quoted in the output, so an unset value shows as 'null' and the field count
     * stays the same.
     */
    @Override
    public String toString() {
        return "VulkanEntity{" +
                "npuver='" + npuver + '\'' +
                ", vkver='" + vkver + '\'' +
                ", apiver='" + apiver + '\'' +
                ", drv='" + drv + '\'' +
                ", venid='" + venid + '\'' +
                ", devid='" + devid + '\'' +
                ", devnm='" + devnm + '\'' +
                ", vktp='" + vktp + '\'' +
                ", hdwr='" + hdwr + '\'' +
                ", subgp='" + subgp + '\'' +
                ", bugft='" + bugft + '\'' +
                ", fp16i8='" + fp16i8 + '\'' +
                '}';
    }
}
