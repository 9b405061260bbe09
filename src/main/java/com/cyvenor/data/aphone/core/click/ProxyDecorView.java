/*
 * Wraps an activity's existing decor view in a FrameLayout that watches touches and reports
 * clicks. The constructor moves the original view under itself and takes its place in the old
 * parent. dispatchTouchEvent records the raw down and up positions. On the up event it finds every
 * clickable view whose on-screen visible area contains both points and sends each view's resource
 * entry name, activity name and description to ClickReporter. It then lets normal dispatch
 * continue.
 */
package com.cyvenor.data.aphone.core.click;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.cyvenor.data.aphone.core.report.ClickReporter;
import com.cyvenor.data.aphone.core.viewinfo.ViewDescriber;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 代理 View，监听点击事件
 */
public class ProxyDecorView extends FrameLayout {

    /**
     * Reused by findHitView for every hit test so that no Rect is allocated per view. Its contents
     * are only meaningful right after getGlobalVisibleRect fills them.
     */
    private Rect visibleRect;
    /**
     * Both points are in raw screen coordinates, so they compare directly with the global visible
     * rects computed in findHitView.
     */
    private PointF downPoint;
    private PointF upPoint;

    public ProxyDecorView(View originDecorView) {
        super(originDecorView.getContext());
        visibleRect = new Rect();
        downPoint = new PointF();
        upPoint = new PointF();

        // 将原始DecorView从它的ViewGroup中移除
        ViewGroup oldParent = detachFromParent(originDecorView);
        // 将原始DecorView作为子view加入到自定义的DecorView中
        addView(originDecorView);
        // 重新_attachToWindow
        if (oldParent != null) {
            // The original view must be removed from its parent before it is added here, because
            // Android refuses to add a view that already has a parent. The proxy then takes its
            // slot in the old parent; if there was no ViewGroup parent, the proxy stays
            // unattached.
            oldParent.addView(this);
        }
    }

    private ViewGroup detachFromParent(View view) {
        ViewParent parent = view.getParent();
        ViewGroup oldParent = null;
        if (parent instanceof ViewGroup) {
            oldParent = (ViewGroup) parent;
            oldParent.removeView(view);
        }
        return oldParent;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downPoint.set(ev.getRawX(), ev.getRawY());
        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            upPoint.set(ev.getRawX(), ev.getRawY());
            reportClicks(downPoint, upPoint);
            upPoint.set(-100, -100);
        }
        // Reporting runs before normal dispatch, so the hit test sees the view tree as it was
        // before this up event is handled.
        return super.dispatchTouchEvent(ev);
    }

    private void reportClicks(final PointF downPoint, final PointF upPoint) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            final PointF safeDownPoint = new PointF(downPoint.x, downPoint.y);
            final PointF safeUpPoint = new PointF(upPoint.x, upPoint.y);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    reportClicks(safeDownPoint, safeUpPoint);
                }
            }).start();

            return;
        }

        // Each matched view is reported on its own, so tapping a clickable button inside a
        // clickable container produces two reports: the container's first, then the button's.
        List<View> views = getViewsAt(downPoint, upPoint);
        for (View v : views) {
            reportView(v);
        }
    }

    private void reportView(View v) {
        int id = v.getId();
        Activity act = getActivity();
        if (act != null) {
            String actName = act.getClass().getSimpleName();
            String resName = "";
            // Views without an id (NO_ID is -1) skip the lookup and report an empty name.
            // getResourceName returns "package:type/entry", so for example "com.app:id/login"
            // yields "login".
            if (id > 0) {
                try {
                    resName = act.getResources().getResourceName(id);
                    resName = resName.split("/")[1];
                } catch (Resources.NotFoundException e) {
                    resName = "";
                }
            }

            String trace = ViewDescriber.describe(v);
            ClickReporter.getInstance().reportClick(resName, actName, trace);
        }
    }

    private Activity getActivity() {
        Context ctx = getContext();
        // The context may be the Activity itself or a ContextThemeWrapper around it. Only one
        // level of wrapping is unwrapped; anything else returns null, and reportView then reports
        // nothing.
        if (ctx instanceof Activity) {
            return (Activity) ctx;
        } else if (ctx instanceof ContextThemeWrapper
                && ((ContextThemeWrapper) ctx).getBaseContext() instanceof Activity) {
            return (Activity) ((ContextThemeWrapper) ctx).getBaseContext();
        }

        return null;
    }

    /**
     * 获取这个 ViewGroup 中，点击时会被分发到的 View
     */
    private List<View> getViewsAt(final PointF downPoint, final PointF upPoint) {
        return collectClickableViews(this, downPoint, upPoint);
    }

    // 递归搜索按下和抬起位置都落在其可见区域内的可点击 view
    private List<View> collectClickableViews(ViewGroup root, PointF downPoint, PointF upPoint) {
        List<View> views = new ArrayList<>();

        // A child that misses either point is not descended into, so its descendants are skipped.
        // A hit ViewGroup is still searched even when it is not clickable itself.
        final int count = root.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = root.getChildAt(i);
            View view = findHitView(child, downPoint, upPoint);
            if (view != null && view.isClickable()) {
                views.add(view);
            }

            if (view instanceof ViewGroup) {
                List<View> childViews = collectClickableViews((ViewGroup) view, downPoint, upPoint);
                if (childViews != null && childViews.size() > 0) {
                    views.addAll(childViews);
                }
            }
        }

        return views;
    }

    private View findHitView(View view, PointF downPoint, PointF upPoint) {
        View childView = null;
        // getGlobalVisibleRect returns false for a view that is fully clipped or not shown, and
        // that counts as a miss. The points are truncated to int, so a down at (10.7, 20.2) tests
        // pixel (10, 20).
        boolean visible = view.getGlobalVisibleRect(visibleRect);
        if (visible && visibleRect.contains((int) downPoint.x, (int) downPoint.y)
                && visibleRect.contains((int) upPoint.x, (int) upPoint.y)) {
            childView = view;
        }

        return childView;
    }

}
