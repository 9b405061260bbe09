/*
 * Fills its whole area on every draw with a left-to-right gradient through four fixed colors.
 */
package com.renvivel.viewgroup.dynamicview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.rallerel.imgo.nightmode.view.SkinnableView;

public class BgGradientView extends SkinnableView {

    public BgGradientView(Context context) {
        super(context);
    }

    public BgGradientView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int col1 = Color.parseColor("#FFC46C");
        int col2 = Color.parseColor("#6CCCFF");
        int col3 = Color.parseColor("#BD7BFF");
        int col4 = Color.parseColor("#FFAD1F");
        Paint pt = new Paint();
        // With null positions the four colors are spaced evenly, so each blend spans a third of
        // the width. CLAMP only matters outside 0..width, which the rectangle never covers.
        pt.setShader(new LinearGradient(0F, 0F, width, 0F, new int[]{col1, col2, col3, col4}, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, width, height, pt);
    }
}
