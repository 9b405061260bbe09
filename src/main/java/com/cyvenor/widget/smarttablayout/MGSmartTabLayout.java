package com.cyvenor.widget.smarttablayout;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.cyvenor.widget.MgtvSmartTabLayout;

import java.lang.reflect.Field;

/**
 * The app's tab row over a ViewPager: a {@link MgtvSmartTabLayout} whose selected-tab indicator can
 * be painted with a gradient, and whose tab views are created by the providers of the pages.
 */
public class MGSmartTabLayout extends MgtvSmartTabLayout {

    /** Direction of the indicator gradient. */
    public enum Orientation {
        HORIZONTAL,
        VERTICAL
    }

    /** Creates the view of each tab; same contract as {@link TabProvider}. */
    public interface TabViewProvider extends TabProvider {
    }

    /** Told of every horizontal scroll of the tab row (new and old scroll x). */
    public interface OnScrollChangedListener extends OnScrollChangeListener {
    }

    /** The strip that holds the tab views (the library's own strip, seen as a ViewGroup). */
    protected final ViewGroup tabStrip = (ViewGroup) getChildAt(0);
    /** The same strip: the parent the tab providers create their views in. */
    protected final ViewGroup mContainer = tabStrip;

    private int[] gradientColors;
    private Orientation gradientOrientation = Orientation.HORIZONTAL;

    public MGSmartTabLayout(Context context) {
        super(context);
    }

    public MGSmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MGSmartTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Paints the selected-tab indicator with a gradient of the colors, across the strip's width
     * (HORIZONTAL) or the indicator's height (VERTICAL). Fewer than two colors give a plain color.
     */
    public void setGradientColors(int[] colors, Orientation orientation) {
        gradientColors = colors;
        gradientOrientation = orientation == null ? Orientation.HORIZONTAL : orientation;
        if (colors != null && colors.length == 1) {
            setSelectedIndicatorColors(colors[0]);
        }
        applyGradient();
        tabStrip.invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyGradient();
    }

    /** Sets the gradient as the shader of the strip's indicator paint, sized to the strip. */
    private void applyGradient() {
        Shader shader = null;
        if (gradientColors != null && gradientColors.length >= 2) {
            int width = Math.max(tabStrip.getWidth(), getWidth());
            int height = Math.max(tabStrip.getHeight(), getHeight());
            if (width <= 0 || height <= 0) {
                return;
            }
            shader = gradientOrientation == Orientation.VERTICAL
                    ? new LinearGradient(0, 0, 0, height, gradientColors, null, Shader.TileMode.CLAMP)
                    : new LinearGradient(0, 0, width, 0, gradientColors, null, Shader.TileMode.CLAMP);
        }
        try {
            Field field = tabStrip.getClass().getDeclaredField("indicatorPaint");
            field.setAccessible(true);
            ((Paint) field.get(tabStrip)).setShader(shader);
        } catch (ReflectiveOperationException | RuntimeException e) {
            // A strip without that paint keeps its plain indicator color.
        }
    }
}
