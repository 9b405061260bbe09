/*
 * Request parameter that names the caller through origin, with a helper to test for one origin
 * value.
 */
package com.rallerel.oversea.xweb.entity;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * CutoutJsMethod：js-获取全面屏对应标尺的参数
 */
public class JsParameterCutout implements JsonInterface {

    private static final long serialVersionUID = -4175822457286788793L;

    public String origin;/* 来自 */

    /**
     * 是否来自xm
     *
     * @return true-是
     */
    public boolean isFromXM() {
        // Calling equals on the literal makes a null origin return false instead of throwing.
        return "xm".equals(origin);
    }
}
