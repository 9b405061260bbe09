/*
 * Two int switches from web script that control screenshot detection and manual capture.
 */
package com.rallerel.oversea.xweb.entity;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * ScreenshotJsMethod的js参数
 */
public final class JsParameterScreenshot implements JsonInterface {
    public int screenshot;  //开启（1）或关闭（0）js判断截图
    public int manual;      //js是否需要手动调用native截图
}
