/*
 * Defines a cast status panel that callers drive with a status code, an error tip, show,
 * showError, orientation and hide calls, and that reports retry, change-device and stop clicks
 * back through DlnaPanelListener; DlnaPanelFactory creates panels, and its default returns a
 * TouPingView.
 */
package com.rallerel.oversea.lansaza.cling.cast.widget;

import android.content.Context;
import android.view.View;

public interface DlnaPanel {

    void setDlnaStatus(int status);   // 设置当前DLNA状态
    void setDlnaTips(String tips);   // 设置错误提示的内容

    void show(boolean isFullScreen);  // 显示DLNA面板
    void showError(boolean isFullScreen);

    void onPortrait();     // 切换至竖屏
    void onLandScape();    // 切换至标准横屏

    void hide();           // 隐藏DLNA面板
    void setDlnaPannelListener(DlnaPanelListener listener);
    View getViewRef();

    interface DlnaPanelListener {
        void onRetry();        // 重试
        void onChangeDevice(); // 更换设备
        void onStop();         // 退出DLNA
    }

    interface DlnaPanelFactory {
        DlnaPanel create(Context context);
    }

    class DefaultDlnaPanelFactory implements DlnaPanelFactory {
        @Override
        public DlnaPanel create(Context context) {
            // Each call builds a new view.
            return new TouPingView(context);
        }
    }
}
