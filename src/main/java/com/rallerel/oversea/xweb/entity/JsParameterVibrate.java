/*
 * Holds the vibration mode name requested by web script.
 */
package com.rallerel.oversea.xweb.entity;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * VibrateJsMethod的参数
 */
public class JsParameterVibrate implements JsonInterface {
    private static final long serialVersionUID = 5928046092711251127L;

    /**
     * The mode is free text, and values outside the four listed ones are not rejected here.
     */
    public String vibrationType;    /*震动模式：
                                        strong，正常震动
                                        press，用于按下搜索按钮时
                                        success，用于成功时，领劵变“已领取”
                                        error，领劵失败时*/
}
