/*
 * Draws a horizontal bar: a rounded track in the background color, with a rounded fill over it
 * whose width is the view width scaled by progress/max. Colors come from the
 * SuperProgressViewStyle attributes at construction and are copied into two Paint objects. Later
 * setters update both the field and its Paint, so the next draw uses the new color. initAttributes
 * must run before initPaints, because the paints read the color fields.
 */
package com.velroZo.api.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.rallerel.imgo.nightmode.view.SkinnableView;

import app.resource.ResourceIds;

public class SuperProgressView extends SkinnableView {

    public int backgroundColor;
    public int hilightColor;
    /**
     * Denominator in onDraw: the fill reaches the full view width when progress equals max.
     */
    public int max = 100;
    public int progress;

    // Fallback colors used when the style attributes are not set.
    public int DEFAULT_BACKGROUND_COLOR = 0x00FFFFFF;
    public int DEFAULT_HILIGHT_COLOR = 0xFF00FF00;
    public Paint backgroundPaint;
    public Paint progressPaint;

    public SuperProgressView(Context context, AttributeSet attrs){
        super(context, attrs);
        initAttributes(context, attrs);
        initPaints();
    }

    private void initAttributes(Context context, AttributeSet attrs){
        Resources.Theme mTheme = context.getTheme() ;
        // Reads attributes from the XML attrs only; passing 0 twice means no default style
        // attribute or default style resource is consulted.
        TypedArray mTypedArray = mTheme.obtainStyledAttributes(attrs, ResourceIds.Styleable.SuperProgressViewStyle, 0, 0) ;
        backgroundColor =  mTypedArray.getColor(
                ResourceIds.Styleable.SuperProgressViewStyle_backgroundColor, DEFAULT_BACKGROUND_COLOR) ;
        hilightColor = mTypedArray.getColor(
                ResourceIds.Styleable.SuperProgressViewStyle_hilightColor, DEFAULT_HILIGHT_COLOR);
        // Returns the TypedArray to the system, so no attribute reads may follow this line.
        mTypedArray.recycle();
    }

    public final void initPaints(){
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.FILL);
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(hilightColor);
        backgroundPaint.setStyle(Paint.Style.FILL);
    }
    /**
     * Updates the paint but does not redraw; setColors posts the invalidate after calling this.
     */
    public void setHilightColor(int alpha,int hilightColor){
        this.hilightColor = hilightColor;
        progressPaint.setColor(hilightColor);
    }

    /**
     * Sets the track colour and the progress colour together and redraws.
     */
    public void setColors(int backgroundColor, int hilightColor) {
        this.backgroundColor = backgroundColor;
        backgroundPaint.setColor(backgroundColor);
        setHilightColor(0, hilightColor);
        // postInvalidate, unlike invalidate, may be called off the UI thread.
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Corners use a 3 px radius on both axes.
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), 3,3,backgroundPaint);
        // Integer math multiplies before it divides. With width 300, progress 40 and max 100, the
        // fill ends 120 px right of the left edge.
        int width = getWidth()*progress/max;
        canvas.drawRoundRect(0, 0, width, getHeight(),3,3,progressPaint);
    }

    /**
     * Stores the value as given and schedules a redraw that recomputes the fill width.
     */
    public void setProgress(int progress){
        this.progress = progress;
        postInvalidate();
    }

}
