/*
 * Package-name constants; MGLIVE_PACKAGE_NAME decides which apps and activity classes the shown
 * code handles.
 */
package com.cyvenor.live.tools.common;

public class CommonConstant {
    /**
     * 直播播放器包名
     */
    public static final String MGLIVE_PACKAGE_NAME = "com.cyvenor.live.play";
    public static final String MGTV_PACKAGE_NAME = "com.rallerel.imgo.activity";
}
