/*
 * Base for anchored popup menus: a subclass supplies the content view, the size and the margin
 * rules, and this class shows the popup next to an anchor view. Before each show, a transparent
 * full-screen panel is added to the anchor's window to catch the back key. The show methods then
 * measure the content and the anchor, pick a horizontal offset that keeps the popup on screen, and
 * place it above or below the anchor. dismiss and any click bound through bindClickListeners
 * remove the mask along with the popup, while a back press on the mask removes only the mask.
 */
package app.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.IBinder;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

import com.teltenix.model.PopItemBean;

import hook.ImgoWindowManager;
import ad.landing.AdContext;
import app.resource.ResourceIds;
import app.util6.DensityUtils;
import app.util6.DeviceUtils;

import java.util.LinkedHashMap;

/**
 * 底部弹窗基类（叉掉弹窗或者同类型弹窗）
 */
public abstract class BasePopupWindow extends PopupWindow {
    public Context context;
    public WindowManager windowManager;
    public PopupActionListener actionListener;
    public View contentView;
    public int maxWidth;
    // 弹窗条目
    public LinkedHashMap<String, PopItemBean> items;
    // 透明蒙层，返回键关闭
    public View maskView;

    /**
     * context and maxWidth are assigned before createContentView and the size getters run, because
     * subclasses read them there. createContentView runs inside this super call, so any subclass
     * field it assigns must not have an initializer, or that field would be reset once the
     * subclass constructor continues.
     */
    public BasePopupWindow(Context context, PopupActionListener actionListener, LinkedHashMap<String, PopItemBean> items, int maxWidth) {
        super(context);
        this.context = context;
        this.actionListener = actionListener;
        this.items = items;
        this.maxWidth = maxWidth;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        contentView = createContentView(items);
        setContentView(contentView);
        setHeight(getPopupHeight());
        setWidth(getPopupWidth());
        setOutsideTouchable(true);
        setFocusable(true);
        setTouchable(true);
        setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
    }

    public static void dismissMask(BasePopupWindow basePopupWindow) {
        basePopupWindow.removeMask();
    }

    /**
     * Builds a full-screen transparent application-panel window on the anchor's token. Its key
     * listener turns BACK into removeMask and consumes the event, while other keys pass through.
     */
    public final void addMaskView(IBinder binder) {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.format = PixelFormat.TRANSPARENT;
        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        lp.token = binder;
        maskView = new View(context);
        maskView.setBackgroundColor(Color.TRANSPARENT);
        maskView.setFitsSystemWindows(false);
        maskView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismissMask(BasePopupWindow.this);
                    return true;
                }
                return false;
            }
        });
        ImgoWindowManager.addView2(maskView,lp);
        windowManager.addView(maskView, lp);
    }

    @Override
    public void dismiss() {
        // The mask is removed first, then the popup itself.
        removeMask();
        super.dismiss();
    }

    /**
     * 为视图绑定增强点击监听器，在触发指定点击回调后自动关闭PopupWindow
     *
     * @param listener  需要执行的点击回调，不能为空
     * @param viewIdArr 需要绑定点击事件的视图ID数组，不能为空
     */
    public void bindClickListeners(@NonNull View.OnClickListener listener, @NonNull int[] viewIdArr) {
        // Each view id must exist in contentView. The wrapper runs the given listener and then
        // dismiss, so the mask goes too; setting it replaces any click listener set on that view
        // earlier.
        for (int i = 0; i < viewIdArr.length; i++) {
            contentView.findViewById(viewIdArr[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(v);
                    BasePopupWindow.this.dismiss();
                }
            });
        }
    }

    public final void removeMask() {
        if (maskView != null) {
            windowManager.removeViewImmediate(maskView);
            // Cleared after removal, so repeated calls from dismiss and the back key do nothing.
            maskView = null;
        }
    }

    /**
     * 展示PopupWindow
     *
     * @param view 以哪个View为锚点展示
     */
    public void showPopupAutoPosition(View view) {
        addMaskView(view.getWindowToken());
        int popupWidth;
        int popupHeight;
        if (contentView != null) {
            // measure(0, 0) passes UNSPECIFIED specs, so the content reports its natural size;
            // that width is then capped at getPopupWidth.
            contentView.measure(0, 0);
            popupWidth = contentView.getMeasuredWidth();
            popupHeight = contentView.getMeasuredHeight();
            if (popupWidth > getPopupWidth()) {
                popupWidth = getPopupWidth();
            }
        } else {
            popupWidth = 1;
            popupHeight = 1;
        }
        // 计算X轴偏移，动态调整方向
        view.measure(0, 0);
        // 锚点View的宽
        int measuredWidth = view.getMeasuredWidth();
        // 锚点View的高
        int measuredHeight = view.getMeasuredHeight();
        // 获取锚点V的在window中的位置
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // 设备宽和高， 当前活动横竖屏影响
        int screenWidth = 0;
        int screenHeight = 0;
        // In landscape the two axes from getScreenSize are swapped, so screenWidth and
        // screenHeight follow the orientation the listener reports.
        if (actionListener.isLandscape()) {
            Point screenSize = DeviceUtils.getScreenSize(AdContext.getContext());
            screenWidth = screenSize.y;
            screenHeight = screenSize.x;
        } else {
            Point screenSize = DeviceUtils.getScreenSize(AdContext.getContext());
            screenWidth = screenSize.x;
            screenHeight = screenSize.y;
        }

        // 当前设备方向，需要根据设备方向来计算是基于左还是基于右
        int left;
        // Right edges are aligned unless the popup would start left of zero. For example, with the
        // anchor at x 600, anchor width 100, popup 300 and screen 1080, left is 600 + 100 - 300 =
        // 400. With the anchor at x 50, 50 - 300 + 100 = -150 ≤ 0, so left is 0.
        if (location[0] - popupWidth + measuredWidth <= 0) {
            // 如果点击的父控件在左上角，popupwindow的宽度比父控件宽度大，需要将pwindow默认置为0的左边对齐偏移量
            left = 0;
        } else if (screenWidth > 0 && location[0] + measuredWidth > screenWidth) {
            // 如果点击的父控件在右边，要避免展示弹窗之后窗口超出屏幕的情况
            left = screenWidth - popupWidth;
        } else {
            // 默认情况就是右边对齐
            left = location[0] + measuredWidth - popupWidth;
        }

        // The popup opens upward when the anchor top is within popup height plus 50dp of the
        // bottom. For example, with screen height 2000, popup 400 and 50dp = 150 px, the threshold
        // is 1450; an anchor at y 1500 shows the popup at y 1100 with the up background.
        if (location[1] > (screenHeight - popupHeight - DensityUtils.dpToPx(AdContext.getContext(), 50))) {
            // 显示在控件的上面
            contentView.setBackgroundResource(ResourceIds.Drawable2.mgmi_pop_window_bg_up);
            showAtLocation(view, Gravity.NO_GRAVITY, left, location[1] - popupHeight);
            updateMargins(true);
        } else {
            contentView.setBackgroundResource(ResourceIds.Drawable2.mgmi_pop_window_bg);
            showAtLocation(view, Gravity.NO_GRAVITY, left, location[1] + measuredHeight);
            updateMargins(false);
        }
    }

    /**
     * 展示PopupWindow
     *
     * @param view 以哪个View为锚点展示
     */
    public void showPopupAtAnchor(View view) {
        // Same placement as showPopupAutoPosition, except that the measured content width is not
        // capped, and the anchor size comes from its laid-out getWidth and getHeight instead of
        // the measure(0, 0) result.
        addMaskView(view.getWindowToken());
        int popupWidth;
        int popupHeight;
        if (contentView != null) {
            contentView.measure(0, 0);
            popupWidth = contentView.getMeasuredWidth();
            popupHeight = contentView.getMeasuredHeight();
        } else {
            popupWidth = 1;
            popupHeight = 1;
        }
        // 计算X轴偏移，动态调整方向
        view.measure(0, 0);
        // 锚点View的宽
        int measuredWidth = view.getWidth();
        // 锚点View的高
        int measuredHeight = view.getHeight();
        // 获取锚点V的在window中的位置
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // 设备宽和高， 当前活动横竖屏影响
        int screenWidth = 0;
        int screenHeight = 0;
        if (actionListener.isLandscape()) {
            Point screenSize = DeviceUtils.getScreenSize(AdContext.getContext());
            screenWidth = screenSize.y;
            screenHeight = screenSize.x;
        } else {
            Point screenSize = DeviceUtils.getScreenSize(AdContext.getContext());
            screenWidth = screenSize.x;
            screenHeight = screenSize.y;
        }

        // 当前设备方向，需要根据设备方向来计算是基于左还是基于右
        int left;
        if (location[0] - popupWidth + measuredWidth <= 0) {
            // 如果点击的父控件在左上角，popupwindow的宽度比父控件宽度大，需要将pwindow默认置为0的左边对齐偏移量
            left = 0;
        } else if (screenWidth > 0 && location[0] + measuredWidth > screenWidth) {
            // 如果点击的父控件在右边，要避免展示弹窗之后窗口超出屏幕的情况
            left = screenWidth - popupWidth;
        } else {
            // 默认情况就是右边对齐
            left = location[0] + measuredWidth - popupWidth;
        }

        if (location[1] > (screenHeight - popupHeight - DensityUtils.dpToPx(AdContext.getContext(), 50))) {
            // 显示在控件的上面
            contentView.setBackgroundResource(ResourceIds.Drawable2.mgmi_pop_window_bg_up);
            showAtLocation(view, Gravity.NO_GRAVITY, left, location[1] - popupHeight);
            updateMargins(true);
        } else {
            contentView.setBackgroundResource(ResourceIds.Drawable2.mgmi_pop_window_bg);
            showAtLocation(view, Gravity.NO_GRAVITY, left, location[1] + measuredHeight);
            updateMargins(false);
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        addMaskView(anchor.getWindowToken());
        // The mask is added to the anchor's window before the normal drop-down placement; no
        // custom offset or background is applied here, and updateMargins is not called.
        super.showAsDropDown(anchor);
    }

    /**
     * Called once from the constructor; the returned view becomes contentView.
     */
    public abstract View createContentView(LinkedHashMap<String, PopItemBean> items);

    /**
     * Used both for setWidth in the constructor and as the width cap in showPopupAutoPosition.
     */
    public abstract int getPopupWidth();

    public abstract int getPopupHeight();

    /**
     * Called right after showing, with true when the popup sits above the anchor.
     */
    public abstract void updateMargins(boolean upBackground);

}
