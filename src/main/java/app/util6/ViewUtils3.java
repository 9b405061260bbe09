package app.util6;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewParent;
import android.widget.TextView;

/**
 * Null-safe view helpers of the ad and barrage views: each call does nothing when its view is
 * null, and adding a view first takes it out of any other parent.
 */
public final class ViewUtils3 {

    /** How far, in pixels, isPointInViewExpanded reaches beyond the view's bounds. */
    public static final int EXPANDED_TOUCH_SLOP = 20;

    private ViewUtils3() {
    }

    // region ---- visibility and alpha ----

    public static void setVisibilitySafe(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public static void setVisibility(View view, int visibility) {
        setVisibilitySafe(view, visibility);
    }

    public static void setAlphaSafe(View view, float alpha) {
        if (view != null) {
            view.setAlpha(alpha);
        }
    }

    public static void setAlpha(View view, float alpha) {
        setAlphaSafe(view, alpha);
    }

    /** The view's alpha, or 0 for no view. */
    public static float getAlphaSafe(View view) {
        return view == null ? 0f : view.getAlpha();
    }

    /** True if the view is attached and it and all its ancestors are visible. */
    public static boolean isShownInWindow(View view) {
        return view != null && view.isAttachedToWindow() && view.isShown();
    }

    // endregion

    // region ---- text ----

    public static void setTextSafe(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text);
        }
    }

    public static void setText(TextView view, CharSequence text) {
        setTextSafe(view, text);
    }

    /** Sets the text from a string resource; an unknown id leaves the text as it was. */
    public static void setTextResSafe(TextView view, int resId) {
        if (view == null || resId == 0) {
            return;
        }
        try {
            view.setText(resId);
        } catch (Exception e) {
            // not a string resource
        }
    }

    /** Text size in sp. */
    public static void setTextSizeSafe(TextView view, float sizeSp) {
        if (view != null) {
            view.setTextSize(sizeSp);
        }
    }

    // endregion

    // region ---- children ----

    public static boolean hasChildView(ViewGroup parent, View child) {
        return parent != null && child != null && parent.indexOfChild(child) >= 0;
    }

    public static void removeChildView(ViewGroup parent, View child) {
        if (parent != null && child != null) {
            parent.removeView(child);
        }
    }

    public static void removeView(ViewGroup parent, View child) {
        removeChildView(parent, child);
    }

    public static void removeFromParent(ViewGroup parent, View child) {
        removeChildView(parent, child);
    }

    public static void removeAllChildViews(ViewGroup parent) {
        if (parent != null) {
            parent.removeAllViews();
        }
    }

    private static void detach(View child) {
        ViewParent parent = child.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(child);
        }
    }

    public static void addViewSafely(ViewGroup parent, View child) {
        if (parent == null || child == null || child.getParent() == parent) {
            return;
        }
        detach(child);
        parent.addView(child);
    }

    public static void addViewWithParams(ViewGroup parent, View child, ViewGroup.LayoutParams params) {
        if (parent == null || child == null || child.getParent() == parent) {
            return;
        }
        detach(child);
        if (params != null) {
            parent.addView(child, params);
        } else {
            parent.addView(child);
        }
    }

    public static void addView(ViewGroup parent, View child, ViewGroup.LayoutParams params) {
        addViewWithParams(parent, child, params);
    }

    /** Adds the child filling the parent. */
    public static void addFullScreenView(ViewGroup parent, View child) {
        addViewWithParams(parent, child, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Takes the view out of its parent and, for a group, drops its children too. */
    public static void release(View view) {
        if (view == null) {
            return;
        }
        detach(view);
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).removeAllViews();
        }
    }

    // endregion

    // region ---- touch ----

    /** True if the screen point (x, y) lies on the view. */
    public static boolean isPointInView(View view, float x, float y) {
        return isPointInView(view, x, y, 0);
    }

    /** Like isPointInView, with the bounds widened by {@link #EXPANDED_TOUCH_SLOP} on each side. */
    public static boolean isPointInViewExpanded(View view, float x, float y) {
        return isPointInView(view, x, y, EXPANDED_TOUCH_SLOP);
    }

    private static boolean isPointInView(View view, float x, float y, int slop) {
        if (view == null) {
            return false;
        }
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        return x >= loc[0] - slop && x <= loc[0] + view.getWidth() + slop
                && y >= loc[1] - slop && y <= loc[1] + view.getHeight() + slop;
    }

    /** Widens the view's touch area by {@code extra} pixels on each side, through its parent. */
    public static void expandTouchArea(final View view, final int extra) {
        if (view == null || !(view.getParent() instanceof View)) {
            return;
        }
        final View parent = (View) view.getParent();
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                view.getHitRect(bounds);
                bounds.left -= extra;
                bounds.top -= extra;
                bounds.right += extra;
                bounds.bottom += extra;
                parent.setTouchDelegate(new TouchDelegate(bounds, view));
            }
        });
    }

    // endregion

    /** Clips the view to a rounded rectangle of the given radius in pixels. */
    public static void setRoundedCorners(View view, final float radius) {
        if (view == null) {
            return;
        }
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        view.setClipToOutline(radius > 0);
    }
}
