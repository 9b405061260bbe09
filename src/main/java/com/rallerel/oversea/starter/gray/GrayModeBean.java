/*
 * Holds one gray-mode config entry parsed from JSON, with the switch and mode values both kept as
 * strings.
 */
package com.rallerel.oversea.starter.gray;

import com.google.gson.annotations.SerializedName;
import com.mg.mgdc.interfaces.JsonInterface;

public class GrayModeBean implements JsonInterface {

    @SerializedName("switch")
    public String graySwitch; // 开关，可置灰设置为1，不可置灰设置为0

    @SerializedName("mode")
    public String mode; //开关打开，则置灰方式为全局置灰或者页面置灰。0为关闭置灰，1为全局置灰，2为页面置灰。
}
