/*
 * Fills the whole view with a linear gradient that fades from the shadow color to fully
 * transparent, either left to right or top to bottom. The constructor reads the color and
 * direction from XML. onDraw calls updateGradient, which keeps one LinearGradient on the paint and
 * rebuilds it only when the measured size changes or setShadowColor has cleared it.
 */
package com.cyvenor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.rallerel.imgo.activity.R;

/**
 * 线性阴影
 */
public class MGLinearShadowView extends View {

    private Paint paint;

    private int shadowColor;
    /**
     * Cached shader; null means it must be rebuilt on the next draw.
     */
    private LinearGradient gradient;
    /**
     * The size the cached gradient was built for, compared against the measured size on each draw.
     */
    private int gradientWidth;
    private int gradientHeight;
    /**
     * 渐变的方向
     */
    private int gradientDirection;

    public MGLinearShadowView(Context context) {
        this(context, null);
    }

    public MGLinearShadowView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MGLinearShadowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedValue = context.obtainStyledAttributes(attrs, R.styleable.MGLinearShadowView);
        shadowColor = typedValue.getColor(0, Color.GRAY);
        // When the attribute is absent the direction defaults to 1, the horizontal fade.
        gradientDirection = typedValue.getInt(1, 1);
        typedValue.recycle();
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        // Clearing the cached gradient makes updateGradient build a new one with the new color.
        gradient = null;
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // A zero-size view has nothing to fill, and this also avoids a gradient whose two
        // endpoints coincide.
        if (width == 0 || height == 0) {
            return;
        }

        // The cached gradient is rebuilt when the size changes or setShadowColor clears it.
        updateGradient(width, height);
        canvas.drawRect(0, 0, width, height, paint);
    }

    private void updateGradient(int width, int height) {
        if (gradient == null || width != gradientWidth || height != gradientHeight) {
            gradientWidth = width;
            gradientHeight = height;
            switch (gradientDirection) {
                case 1:
                    // The end color 0 is transparent black, so the shadow fades out across the
                    // width; CLAMP extends the edge colors beyond the endpoints.
                    gradient = new LinearGradient(0, 0, width, 0, shadowColor, 0, Shader.TileMode.CLAMP);
                    break;
                case 2:
                    gradient = new LinearGradient(0, 0, 0, height, shadowColor, 0, Shader.TileMode.CLAMP);
                    break;
                // Any direction other than 1 or 2 falls back to the same vertical fade as 2.
                default:
                    gradient = new LinearGradient(0, 0, 0, height, shadowColor, 0, Shader.TileMode.CLAMP);
                    break;
            }
            paint.setShader(gradient);
        }
    }
}
