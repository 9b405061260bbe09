/*
 * Deferred step that first shows the collect guide popup, posted from createCollectGuide so it
 * runs after the anchor has been laid out. It shows the popup above the anchor's centre, skipping
 * everything in landscape within an Activity. It then attaches two repositioning listeners, a
 * layout-change listener and a global-layout listener, and both write into one shared location
 * array. Finally it posts UserVideoCollectUtil$2$3, which five seconds later dismisses the popup
 * and removes both listeners.
 */
package com.rallerel.imgo.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;

import com.rallerel.imgo.widget.MgPopupWindow;

final class UserVideoCollectUtil$2 implements Runnable {
    final Context val$context;
    final MgPopupWindow val$menuPopupWindow;
    final View val$contentView;
    final View val$showAtView;

    /**
     * The argument order is context, anchor view, popup, content view; both views are plain View,
     * so swapping them compiles but positions wrongly.
     */
    UserVideoCollectUtil$2(Context context, View view, MgPopupWindow popupWindow, View view2) {
        this.val$context = context;
        this.val$showAtView = view;
        this.val$menuPopupWindow = popupWindow;
        this.val$contentView = view2;
    }

    @Override
    public void run() {
        // Landscape in an Activity means nothing is shown and no listeners or timeout are
        // registered.
        if ((!(this.val$context instanceof Activity) || ((Activity) this.val$context).getResources().getConfiguration().orientation != 2)) {
            // This single array is reused by both listeners and this method, so each reading of
            // the anchor's screen position overwrites the last.
            final int[] location = new int[2];
            this.val$showAtView.getLocationOnScreen(location);
            this.val$menuPopupWindow.showAtLocation(this.val$showAtView, 51, (int) ((((float) (location[0] + (this.val$showAtView.getMeasuredWidth() / 2))) - (this.val$contentView.getMeasuredWidth() / 2)) - (ScreenUtil.getDensity(this.val$context) * 15.0f)), (int) (((float) location[1]) - (((float) this.val$contentView.getMeasuredHeight()) * 1.2f)));
            UserVideoCollectUtil$2$1 layoutListener = new UserVideoCollectUtil$2$1(this, location);
            // Repositions on changes to the anchor's own bounds; the global listener below also
            // catches layout passes elsewhere in the tree.
            this.val$showAtView.addOnLayoutChangeListener(layoutListener);
            ViewTreeObserver.OnGlobalLayoutListener globalListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The same rule as the layout listener: it dismisses in landscape and
                    // otherwise moves a showing popup to the same computed spot.
                    if (!(UserVideoCollectUtil$2.this.val$context instanceof Activity) || ((Activity) UserVideoCollectUtil$2.this.val$context).getResources().getConfiguration().orientation != 2) {
                        if (UserVideoCollectUtil$2.this.val$menuPopupWindow != null && UserVideoCollectUtil$2.this.val$menuPopupWindow.isShowing()) {
                            UserVideoCollectUtil$2.this.val$showAtView.getLocationOnScreen(location);
                            UserVideoCollectUtil$2.this.val$menuPopupWindow.showAtLocation(UserVideoCollectUtil$2.this.val$showAtView, 51, (int) ((((float) (location[0] + (UserVideoCollectUtil$2.this.val$showAtView.getMeasuredWidth() / 2))) - (UserVideoCollectUtil$2.this.val$contentView.getMeasuredWidth() / 2)) - (ScreenUtil.getDensity(UserVideoCollectUtil$2.this.val$context) * 15.0f)), (int) (((float) location[1]) - (((float) UserVideoCollectUtil$2.this.val$contentView.getMeasuredHeight()) * 1.2f)));
                            return;
                        }
                        return;
                    } else if (UserVideoCollectUtil$2.this.val$menuPopupWindow != null && UserVideoCollectUtil$2.this.val$menuPopupWindow.isShowing()) {
                        try {
                            UserVideoCollectUtil$2.this.val$menuPopupWindow.dismiss();
                            return;
                        } catch (Throwable e) {
                            e.printStackTrace();
                            return;
                        }
                    } else {
                        return;
                    }
                }
            };
            this.val$showAtView.getViewTreeObserver().addOnGlobalLayoutListener(globalListener);
            // Five seconds after showing, the popup is closed and both listeners are detached, so
            // the guide never stays up indefinitely.
            this.val$showAtView.postDelayed(new UserVideoCollectUtil$2$3(this, layoutListener, globalListener), 5000L);
        }
    }
}
