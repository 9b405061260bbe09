/*
 * Dialog base that inflates the given layout and, in createDialog, docks itself to the right edge
 * (landscape) or the bottom, then works out a target width and height from the screen size. It
 * attaches a ShowListener and a DismissListener that notify an optional player, shows itself, and
 * then passes the window and that size to a LayoutListener. The dialog never resizes its own
 * window, so with no LayoutListener it keeps the size its theme and layout give it.
 */
package com.cyvenor.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.player.widget.ImgoPlayer;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

/**
 * 底部左右弹出框基类
 */
public class BaseServiceDialog extends Dialog {
    /**
     * Kept for the ScreenUtil size queries in createDialog.
     */
    private Context context;
    private int layoutResId;
    private LayoutListener layoutListener;

    public BaseServiceDialog(@NonNull Context context, int themeResId, int resId) {
        super(context, themeResId);
        this.context = context;
        this.layoutResId = resId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout id from the constructor is inflated here, so it must be a valid layout before
        // show() is called.
        setContentView(layoutResId);
    }

    /** 创建弹窗
     * @param landscape 是否从右侧弹出  true： 右侧弹出  false: 底部弹出
     * @param view      关联的view
     * @param player    关联的player（可以为空）
     */
    @WithTryCatchRuntime
    public void createDialog(boolean landscape, View view, ImgoPlayer player) {
        int screenWidth = ScreenUtil.getScreenWidth(context);
        int screenHeight = ScreenUtil.getScreenHeight(context);
        // True when the reported width exceeds the height.
        boolean videoScreenHorizontal = (screenWidth > screenHeight); //视频是否横屏
        int importantHeight = ScreenUtil.getStatusBarHeight(context);

        int width = 0, height = 0;
        Window window = getWindow();
        if (window != null) {
            if (landscape) {
                window.setGravity(Gravity.RIGHT);
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.WRAP_CONTENT);
                window.setWindowAnimations(R.style.dialog_right);
                // The right panel takes half of the longer side and the full shorter side,
                // whichever way the device is held: 1920x1080 gives 960x1080, and 1080x1920 gives
                // the same.
                width = videoScreenHorizontal ? screenWidth / 2 : screenHeight / 2;
                height = videoScreenHorizontal ? screenHeight : screenWidth;
            } else {
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.dialog_bottom);
                // The bottom sheet spans the shorter side. For 1080x1920 with a status bar height
                // of 72, height = 1920 - (1080*9/16 + 72) = 1920 - (607 + 72) = 1241 with integer
                // division.
                width = videoScreenHorizontal ? screenHeight : screenWidth;
                //去掉16:9视频区域及顶部占用的高度
                height = videoScreenHorizontal ? screenWidth - ((screenHeight * 9) / 16 + importantHeight) : screenHeight - ((screenWidth * 9) / 16 + importantHeight);
            }
        }
        setOnShowListener(new ShowListener(this, landscape, view, player));
        setOnDismissListener(new DismissListener(this, landscape, view, player));
        setCanceledOnTouchOutside(true);
        // show() runs before the listener so the window already exists when it is resized; if
        // getWindow() was null, the listener receives 0 by 0.
        show();
        if (layoutListener != null) {
            layoutListener.onLayoutChanged(this, window, width, height);
        }
    }

    public void setLayoutListener(LayoutListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    public interface LayoutListener {
        void onLayoutChanged(BaseServiceDialog target, Window window, int width, int height);
    }
}
