package com.rallerel.imgo.widget.shape;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import androidx.core.content.ContextCompat;

import com.rallerel.imgo.AppContextHolder;

/**
 * Drawables and color lists that change with the view's state.
 */
public final class ShapeDrawables {

    private ShapeDrawables() {
    }

    /** {@code pressed} while the view is pressed, else {@code normal}. */
    public static Drawable createPressedDrawable(Drawable normal, Drawable pressed) {
        StateListDrawable d = new StateListDrawable();
        d.addState(new int[]{android.R.attr.state_pressed}, pressed);
        d.addState(new int[]{}, normal);
        return d;
    }

    /** The color of {@code selectedColorRes} while the view is selected, else {@code normalColorRes}. */
    public static ColorStateList createSelectedColorStateList(int normalColorRes, int selectedColorRes) {
        Context context = AppContextHolder.getContext();
        int normal = ContextCompat.getColor(context, normalColorRes);
        int selected = ContextCompat.getColor(context, selectedColorRes);
        return new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{selected, normal});
    }
}
