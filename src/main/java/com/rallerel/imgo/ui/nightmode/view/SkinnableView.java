/*
 * A plain View whose background can be swapped when the skin changes. The three-argument
 * constructor, which the other two chain into, reads the view's styled attributes into a
 * SkinAttrHandler once, so every instance has the handler before applySkin runs. applySkin later
 * asks the handler for the recorded background resource id and reloads that drawable from the
 * current context.
 */
package com.rallerel.imgo.ui.nightmode.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.rallerel.imgo.ResourceStyleables.Styleables;
import com.rallerel.imgo.ui.nightmode.SkinAttrHandler;
import com.rallerel.imgo.ui.nightmode.Skinnable;

public class SkinnableView extends View implements Skinnable {
    private SkinAttrHandler skinAttrs;

    public SkinnableView(Context context) {
        this(context, null);
    }

    public SkinnableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinnableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinAttrs = new SkinAttrHandler();
        // Attributes are read with the SkinnableView styleable array and defStyleAttr. The
        // TypedArray is recycled straight after load, so it is only valid during that call.
        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.SkinnableView, defStyleAttr, 0);
        skinAttrs.load(a, Styleables.SkinnableView);
        a.recycle();
    }

    /**
     * Always reports true; setSkinnable below does not change this.
     */
    @Override
    public boolean isSkinnable() {
        return true;
    }

    @Override
    public void setSkinnable(boolean skinnable) {

    }

    @Override
    public void applySkin() {
        Context context = getContext();
        int backgroundDrawableResId = skinAttrs.getResourceId(Styleables.SkinnableView[Styleables.SkinnableView_android_background]);

        // A zero or negative id means no background was recorded, and the current background is
        // left as it is.
        if (backgroundDrawableResId > 0) {
            Drawable backgroundDrawable = ContextCompat.getDrawable(context, backgroundDrawableResId);
            // setBackground only exists from API 16, so older devices use setBackgroundDrawable.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                setBackgroundDrawable(backgroundDrawable);
            } else {
                setBackground(backgroundDrawable);
            }
        }

    }
}
