/*
 * Draws the image shrunk toward its centre and strokes a rounded-rectangle border in the freed
 * margin. It also reloads the image source when a day/night skin is applied. The constructor reads
 * border width and colour, and stores the skin attributes in a SkinAttrHandler that applyDayNight
 * later queries for the src resource id.
 */
package com.rallerel.oversea.live.scene.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.rallerel.imgo.nightmode.view.SkinnableImageView;

import app.util.ScreenUtils;
import com.rallerel.imgo.ui.nightmode.SkinAttrHandler;
import app.core.module.live.ConfigResources;

/**
 * 带圆角矩形边框的图片
 */
public class CircleRectImageView extends SkinnableImageView {

    private SkinAttrHandler skinHelper;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int borderWidth; //边框厚度
    private int borderColor;   //边框颜色

    public CircleRectImageView(Context context) {
        this(context, null);
    }

    public CircleRectImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleRectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ConfigResources.Styleables.CircleRectImageView);
        // Falls back to the dp_2 dimension and the color_FF4500 colour when the layout sets no
        // value.
        borderWidth = typedArray.getDimensionPixelSize(ConfigResources.Styleables.CircleRectImageView_borderWidth, getResources().getDimensionPixelSize(ConfigResources.Dimens.dp_2));
        borderColor = typedArray.getColor(ConfigResources.Styleables.CircleRectImageView_borderColor, ContextCompat.getColor(context, ConfigResources.Colors.color_FF4500));
        typedArray.recycle();

        skinHelper = new SkinAttrHandler();
        // Passes defStyleAttr so a src given through a style is also recorded for skin switching.
        TypedArray s = context.obtainStyledAttributes(attrs, ConfigResources.Styleables.SkinnableImageView, defStyleAttr, 0);
        skinHelper.readAttributes(s, ConfigResources.Styleables.SkinnableImageView);
        s.recycle();
    }


    @Override
    public void applyDayNight() {
        super.applyDayNight();
        int resId = skinHelper.getResourceId(ConfigResources.Styleables.SkinnableImageView[ConfigResources.Styleables.SkinnableImageView_android_src]);
        // Only a positive id means a src was recorded; otherwise the current image is kept.
        if (resId > 0) {
            setImageResource(resId);
        }
    }


    @Override
    public void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();

        float wS = width;
        float hS = height;

        canvas.save();
        // For example, with width 100 and borderWidth 2, the factor is 96/100 = 0.96 about x = 50,
        // so the image spans 2 to 98 and leaves 2 px per side for the stroke.
        canvas.scale((wS - borderWidth * 2) / wS, (hS - borderWidth * 2) / hS, wS / 2, hS / 2);
        super.onDraw(canvas);
        // Restoring first keeps the border from being scaled with the image.
        canvas.restore();

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(borderColor);
        paint.setStrokeWidth(borderWidth);

        // The rect is inset by half of borderWidth and the stroke is centred on its edge. With
        // borderWidth 6 the stroke covers 0 to 6 px from the view edge.
        float inset = borderWidth / 2f;
        RectF rectF = new RectF(inset, inset, width - inset, height - inset);
        // Both corner radii are 6 dp, converted to pixels on each draw.
        canvas.drawRoundRect(rectF, ScreenUtils.dipToPx(getContext(), 6), ScreenUtils.dipToPx(getContext(), 6), paint);
    }
}
