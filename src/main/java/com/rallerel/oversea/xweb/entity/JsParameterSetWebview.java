/*
 * WebView settings from script: a screen ratio code and the status-bar text color, with helpers
 * that test the color.
 */
package com.rallerel.oversea.xweb.entity;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * SetWebviewMethod的参数
 */
public class JsParameterSetWebview implements JsonInterface {

    private static final long serialVersionUID = -1893708398476513553L;

    public int fullScreenRuler;     /* 全面屏幕标尺：1-18:9 2-16:9 */

    public String navigationBarTextStyle;/*状态栏的文字颜色：white-白色 black-黑色 默认黑色*/

    /**
     * 是否白色的状态栏
     */
    public boolean isWhiteNaviBar() {
        // Both helpers return false for null or any other value, so an unset style is neither
        // white nor black.
        return "white".equals(navigationBarTextStyle);
    }

    /**
     * 是否黑色的状态栏
     */
    public boolean isBlackNaviBar() {
        return "black".equals(navigationBarTextStyle);
    }
}
