/*
 * Shows a guide popup just above an anchor view, horizontally centred on it, unless the context is
 * an Activity in landscape orientation. After showing it, run registers a layout-change listener
 * and a global-layout listener that share one location array. It then schedules a third runnable
 * five seconds later and hands it both listeners.
 */
package com.rallerel.oversea.lansaza.kandan;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;

import lib.app.common.dialog.GuidePopupWindow;
import app.util.ScreenUtils;

public class UserVideoCollectUtil$2 implements Runnable {
    public final Context context;
    /**
     * Anchor view. Its on-screen position and measured width place the popup, and it also carries
     * the listeners and the delayed runnable.
     */
    public final View showAtView;
    public final GuidePopupWindow popup;
    /**
     * Popup content view. Only its measured width and height are read, so an unmeasured view reads
     * as zero and the popup's top edge sits at the anchor's top.
     */
    public final View contentView;

    public UserVideoCollectUtil$2(Context context, View view, GuidePopupWindow guidePopupWindow, View view2) {
        this.context = context;
        this.showAtView = view;
        this.popup = guidePopupWindow;
        this.contentView = view2;
    }

    public void run() {
        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE, so in landscape nothing is shown
        // or registered; a non-Activity context always proceeds.
        if (!(this.context instanceof Activity) || ((Activity) this.context).getResources().getConfiguration().orientation != 2) {
            int[] location = new int[2];

            this.showAtView.getLocationOnScreen(location);
            // Gravity 51 is TOP|LEFT, so x and y give the popup's top-left screen corner. For
            // example, an anchor at x=100 with width 200 and content width 80 gives
            // 100+100-40=160, before subtracting 15 times dpToPx; the halves use integer division.
            // y is the anchor's top minus 1.2 times the content height, e.g. 500-1.2*50=440.
            this.popup.showAtLocation(this.showAtView, 51, (int) (location[0] + this.showAtView.getMeasuredWidth() / 2 - this.contentView.getMeasuredWidth() / 2 - ScreenUtils.dpToPx(this.context) * 15.0f), (int) (location[1] - this.contentView.getMeasuredHeight() * 1.2f));

            // The same location array is shared with both listeners, which overwrite it each time
            // they reposition the popup.
            UserVideoCollectUtil$2$1 layoutChangeListener = new UserVideoCollectUtil$2$1(this, location);
            this.showAtView.addOnLayoutChangeListener(layoutChangeListener);

            ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    // Rotating to landscape while the popup is shown dismisses it; any error from
                    // dismiss is printed and swallowed.
                    if (UserVideoCollectUtil$2.this.context instanceof Activity && ((Activity) UserVideoCollectUtil$2.this.context).getResources().getConfiguration().orientation == 2) {
                        if (UserVideoCollectUtil$2.this.popup != null && UserVideoCollectUtil$2.this.popup.isShowing()) {
                            try {
                                UserVideoCollectUtil$2.this.popup.dismiss();
                            } catch (Throwable t) {
                                t.printStackTrace();
                            }
                        }
                        return;
                    }
                    // Otherwise a popup that is still showing is placed again with the same
                    // formula as run, so it follows the anchor after each layout pass.
                    if (UserVideoCollectUtil$2.this.popup != null && UserVideoCollectUtil$2.this.popup.isShowing()) {
                        UserVideoCollectUtil$2.this.showAtView.getLocationOnScreen(location);
                        UserVideoCollectUtil$2.this.popup.showAtLocation(UserVideoCollectUtil$2.this.showAtView, 51, (int) (location[0] + UserVideoCollectUtil$2.this.showAtView.getMeasuredWidth() / 2 - UserVideoCollectUtil$2.this.contentView.getMeasuredWidth() / 2 - ScreenUtils.dpToPx(UserVideoCollectUtil$2.this.context) * 15.0f), (int) (location[1] - UserVideoCollectUtil$2.this.contentView.getMeasuredHeight() * 1.2f));

                    }
                }
            };
            this.showAtView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

            // After 5000 ms the anchor runs a runnable that receives both listeners.
            this.showAtView.postDelayed(new UserVideoCollectUtil$2$3(this, layoutChangeListener, globalLayoutListener), 5000);

        }
    }
}
