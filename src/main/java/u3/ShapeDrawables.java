/*
 * Static factory for Drawables and ColorStateLists built from colour or drawable resources. The
 * colour-based helpers wrap a RoundedRectShape in a ShapeDrawable. The state helpers build
 * StateListDrawables, adding the specific state before the empty default, because a
 * StateListDrawable uses the first entry that matches. Resources come from AppContext, which the
 * static initializer also reads, so that context must be available before this class is first
 * touched.
 */
package u3;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.core.AppContext;

import res.ResourceRefs;

public final class ShapeDrawables {
    public static final boolean ENABLED = true;
    /**
     * Pixel sizes of the dp_1 and dp_2 dimensions, resolved once when the class loads.
     */
    public static final int DP_1;
    public static final int DP_2;

    static {
        Resources resources = getContext().getResources();
        DP_1 = resources.getDimensionPixelSize(ResourceRefs.Dimen.dp_1);
        DP_2 = resources.getDimensionPixelSize(ResourceRefs.Dimen.dp_2);
    }

    @ColorInt
    public static int getColor(@ColorRes int colorId) {
        return ContextCompat.getColor(getContext(), colorId);
    }

    @NonNull
    public static Context getContext() {
        return AppContext.getContext();
    }

    @NonNull
    public static Drawable createCircleDrawable(@ColorRes int colorId) {
        // Casting positive infinity to int gives Integer.MAX_VALUE, which RoundedRectShape clamps
        // to half the smaller side. Square bounds therefore give a circle and wider bounds give a
        // pill.
        return createShapeDrawable(true, colorId, (int) Float.POSITIVE_INFINITY, DP_1);
    }

    @NonNull
    public static Drawable createRectDrawable(@ColorRes int colorId) {
        // A radius of 0 takes RoundedRectShape's plain-rectangle branch.
        return createShapeDrawable(true, colorId, 0, DP_1);
    }

    @NonNull
    public static Drawable createDefaultRoundedDrawable(@ColorRes int colorId) {
        return createShapeDrawable(true, colorId, DP_2, DP_1);
    }

    @NonNull
    public static Drawable createRoundedDrawable(@ColorRes int colorId, int radius) {
        return createShapeDrawable(true, colorId, radius, DP_1);
    }

    @NonNull
    public static Drawable createShapeDrawable(boolean filled, @ColorRes int colorId, int radius, int strokeWidth) {
        return new ShapeDrawable(new RoundedRectShape()
                .setFilled(filled)
                .setColor(getColor(colorId))
                .setRadius(radius)
                .setStrokeWidth(strokeWidth));

    }

    @NonNull
    public static ColorStateList createColorStateList(@ColorRes int normalColorId, @ColorRes int selectedColorId) {
        // The colours are listed in the same order as the states: selected first, then the
        // catch-all default.
        int[] colors = new int[]{
                getColor(selectedColorId), getColor(normalColorId)
        };
        int[][] states = {
                new int[]{android.R.attr.state_selected},
                new int[0]
        };
        return new ColorStateList(states, colors);
    }

    @NonNull
    public static Drawable createCheckedSelector(@ColorRes int normalColorId, @ColorRes int checkedColorId) {
        // Both states are square-cornered filled rectangles; the checked colour is used while
        // checked and the normal colour otherwise.
        return createCheckedStateDrawable(createRectDrawable(normalColorId), createRectDrawable(checkedColorId));
    }

    @NonNull
    public static Drawable createCheckedStateDrawable(Drawable normal, Drawable selected) {
        StateListDrawable drawable = new StateListDrawable();
        // The checked entry must come before the empty state set, which matches every state.
        drawable.addState(new int[]{android.R.attr.state_checked}, selected);
        drawable.addState(new int[0], normal);
        return drawable;
    }

    @NonNull
    public static Drawable createPressedSelector(@ColorRes int normalColorId, @ColorRes int pressedColorId) {
        StateListDrawable drawable = new StateListDrawable();
        // Pressed is listed first, so the normal rectangle shows whenever the view is not pressed.
        drawable.addState(new int[]{android.R.attr.state_pressed}, createRectDrawable(pressedColorId));
        drawable.addState(new int[0], createRectDrawable(normalColorId));
        return drawable;
    }

    @NonNull
    public static Drawable createCheckedDrawableRes(@DrawableRes int normal, @DrawableRes int selected) {
        Context context = getContext();
        // Both resources are loaded through the app context before being wrapped in a
        // checked/default state list.
        return createCheckedStateList(ContextCompat.getDrawable(context, normal), ContextCompat.getDrawable(context, selected));
    }

    @NonNull
    public static Drawable createCheckedStateList(Drawable normal, Drawable selected) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_checked}, selected);
        drawable.addState(new int[0], normal);
        return drawable;
    }

    @NonNull
    public static Drawable createPressedDrawableRes(@DrawableRes int normal, @DrawableRes int pressed) {
        Context context = getContext();
        return createPressedStateList(ContextCompat.getDrawable(context, normal), ContextCompat.getDrawable(context, pressed));
    }

    @NonNull
    public static Drawable createPressedStateList(Drawable normal, Drawable pressed) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        drawable.addState(new int[0], normal);
        return drawable;
    }

    @NonNull
    public static Drawable createSelectedDrawableRes(@DrawableRes int normal, @DrawableRes int selected) {
        Context context = getContext();
        return createSelectedStateList(ContextCompat.getDrawable(context, normal), ContextCompat.getDrawable(context, selected));
    }

    @NonNull
    public static Drawable createSelectedStateList(@Nullable Drawable normal, @Nullable Drawable selected) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected}, selected);
        drawable.addState(new int[0], normal);
        return drawable;
    }

}
