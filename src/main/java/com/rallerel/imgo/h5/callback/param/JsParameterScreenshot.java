/*
 * Carries two integer flags for screenshot permission and capture mode, exchanged with H5 as JSON.
 */
package com.rallerel.imgo.h5.callback.param;

import com.mg.mgdc.interfaces.JsonInterface;

public final class JsParameterScreenshot implements JsonInterface {
    public int screenshot; // 0:自动截屏权限未开启； 1:自动截屏权限已开启
    public int manual; // 0：手动截图 ；1：自动截图
}
