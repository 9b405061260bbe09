/*
 * Result sent back to web script. It gives the screen ratio, notch and nav-bar state as 0/1 ints,
 * plus four safe-area insets.
 */
package com.rallerel.oversea.xweb.entity;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * 全面屏对应标尺的返回值参数
 */
public class JsParameterCutoutResult implements JsonInterface {
    public int fullScreenRuler;     /*标尺, 0:16/9  1:18/9 )*/
    public int hasNotch;            /*是否有刘海：0-无 1-有*/
    public int isHideNavBar;           /*是否隐藏底部navBar：0-不隐藏 1-隐藏*/
    public int safeBottom;
    public int safeLeft;
    public int safeRight;
    public int safeTop;
}
