/*
 * Shows a given layout either as a right-side panel in landscape or as a bottom sheet in portrait,
 * over the player. createDialog picks the gravity and animation and works out a panel size from
 * the screen size. It then shows the dialog and hands the window and that size to the
 * LayoutCallback, which has to be set beforehand through setLayoutCallback. In landscape, the show
 * and dismiss listeners re-hide the system UI and notify the player controls.
 */
package com.rallerel.player.player.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.player.R;
import com.rallerel.player.player.PlayerLayer;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

public class FreeServiceDialog extends Dialog {
    private Context context;
    private int layoutId;
    private LayoutCallback layoutCallback;

    public FreeServiceDialog(Context context, int themeResId, int layoutId) {
        super(context, themeResId);
        this.context = context;
        this.layoutId = layoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is applied here, which runs during the first show(), so its views exist by
        // the time the callback runs.
        setContentView(layoutId);
    }

    @WithTryCatchRuntime
    public void createDialog(boolean landscape, final View view, final PlayerLayer playerLayer) {
        int screenWidth = ScreenUtil.getScreenWidth(context);
        int screenHeight = ScreenUtil.getScreenHeight(context);
        // Worked out from the real screen dimensions, independently of the requested landscape
        // flag.
        boolean isLandscape = screenWidth > screenHeight ? true : false;
        int statusBarH = ScreenUtil.getStatusBarHeight(context);
        int menuWindowW = 0;
        // Both sizes stay 0 if there is no window.
        int menuWindowH = 0;

        Window window = getWindow();
        if (window != null) {
            if (landscape) {    // 横屏
                window.setGravity(Gravity.RIGHT);
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.WRAP_CONTENT);
                window.setWindowAnimations(R.style.dialog_right);
                // The panel is half the longer screen side wide and the full shorter side high,
                // whatever the current orientation; e.g. 1080x2340 gives 1170 by 1080.
                menuWindowW = isLandscape ? screenWidth / 2 : screenHeight / 2;
                menuWindowH = isLandscape ? screenHeight : screenWidth;
            } else {    // 竖屏
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.dialog_bottom);
                menuWindowW = isLandscape ? screenHeight : screenWidth;
                // The sheet is the full shorter side wide, and its height is the longer side minus
                // a 16:9 player height and the status bar; e.g. 1080x2340 with an 80 px status bar
                // gives 2340 - 607 - 80 = 1653.
                menuWindowH = isLandscape ? screenWidth - (screenHeight * 9 / 16) - statusBarH : screenHeight - (screenWidth * 9 / 16) - statusBarH;
            }
        }

        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (landscape) {
                    ScreenUtil.hideSystemUi(view, AppContext.getContext());
                    playerLayer.playerControls.onDialogShown();
                }
            }
        });
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (landscape) {
                    ScreenUtil.hideSystemUi(view, AppContext.getContext());
                    playerLayer.playerControls.onDialogDismissed();
                }
            }
        });
        setCanceledOnTouchOutside(true);
        // show() comes first so that onCreate has set the content view before the callback runs.
        // This class never sizes the window itself; only the callback receives the size.
        show();
        if (layoutCallback != null) {
            layoutCallback.onLayout(this, window, menuWindowW, menuWindowH);
        }
    }

    public void setLayoutCallback(LayoutCallback layoutCallback) {
        this.layoutCallback = layoutCallback;
    }

    public interface LayoutCallback {
        void onLayout(FreeServiceDialog dialog, Window window, int width, int height);
    }
}
