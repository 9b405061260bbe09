/*
 * Shows a guide popup above an anchor view and keeps it there, doing nothing at all when an
 * Activity context is in landscape. createCollectGuidePopup posts it to the anchor's queue, where
 * it places the popup once. It then adds a layout-change listener and a global-layout listener
 * that share one location array, follow the anchor, and dismiss the popup if the screen turns
 * landscape. A task posted for five seconds later dismisses the popup and removes both listeners,
 * which is why both listener references are kept and handed to that task.
 */
package com.rallerel.oversea.lansaza.kandan;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;

import com.rallerel.imgo.widget.SafePopupWindow;

import app.util7.ScreenUtil;

public class CollectGuidePositioner implements Runnable {

    public final Context context;
    public final View anchorView; // showAt view
    public final SafePopupWindow popup;
    public final View contentView;

    public CollectGuidePositioner(Context context, View showAtView, SafePopupWindow popup, View contentView) {
        this.context = context;
        this.anchorView = showAtView;
        this.popup = popup;
        this.contentView = contentView;
    }

    @Override
    public void run() {
        // Contexts that are not an Activity skip the orientation check and are always shown.
        if (context instanceof Activity) {
            // 横屏不显示XX
            Configuration configuration = ((Activity) context).getResources().getConfiguration();
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                return;
            }
        }
        final int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        // x centres the content over the anchor, then shifts it left by 15 times
        // ScreenUtil.getDensity; y puts it 1.2 content heights above the anchor's top. Example:
        // anchor at (100, 800) with width 200, content 120 by 100 and density 2 give x = 100 + 100
        // - 60 - 30 = 110 and y = 800 - 120 = 680.
        popup.showAtLocation(anchorView, Gravity.TOP | Gravity.START,
                (int) ((location[0] + anchorView.getMeasuredWidth() / 2 - contentView.getMeasuredWidth() / 2) - ScreenUtil.getDensity(context) * 15),
                (int) (location[1] - contentView.getMeasuredHeight() * 1.2f)
        );

        final View.OnLayoutChangeListener layoutListener = new UserVideoCollectUtil$2$1(this, location);


        anchorView.addOnLayoutChangeListener(layoutListener);

        final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (context instanceof Activity) {
                    // 横屏不显示XX
                    Configuration configuration = ((Activity) context).getResources().getConfiguration();
                    if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        if (null != popup && popup.isShowing()) {
                            // 关闭引导气泡
                            try {
                                popup.dismiss();
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        }
                        return;
                    }
                }
                // Passing -1 for width and height makes PopupWindow.update keep the current size
                // and only move the popup.
                if (null != popup && popup.isShowing()) {
                    anchorView.getLocationOnScreen(location);
                    // 位置变动
                    popup.update(
                            (int) ((location[0] + anchorView.getMeasuredWidth() / 2 - contentView.getMeasuredWidth() / 2) - ScreenUtil.getDensity(context) * 15),
                            (int) (location[1] - contentView.getMeasuredHeight() * 1.2f),
                            -1, -1
                    );
                }
            }
        };

        anchorView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

        // 5 秒后自动关闭，并移除监听
        anchorView.postDelayed(new UserVideoCollectUtil$2$3(this, layoutListener, globalLayoutListener), 5000);
    }
}
