/*
 * Draws scan results as tappable icons over a full-screen mask and turns a tap on an icon into a
 * confirmation callback. onDraw maps each ScanHit point in o once, from the space given by
 * showBody.a and showBody.b to the canvas size, and draws the icon centred there. onTouchEvent
 * then hit-tests the same mapped points through buildRect(iconSize), and the hit is handed to the
 * listener set by setResultConfirmListener.
 */
package com.dorbedex.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import app.barcode.ScanHit;

import app.resource3.AppResources;

import com.journeyapps.barcodescanner.ViewfinderView;
import com.dorbedex.journeyapps.barcodescanner.q_2;

/**
 * 全屏显示识别结果的ViewfinderView
 * 绘制全屏蒙版和各结果的选择图标，点击图标确认对应结果
 */
public class FullScreenFinderView extends ViewfinderView {

    /**
     * Decoded once in the constructor. Its height is used for both the x and y centring offsets in
     * onDraw.
     */
    public Bitmap icon;
    public float touchDownX, touchDownY;
    public int iconSize;
    public ResultConfirmListener resultConfirmListener;
    public int touchSlop;
    /**
     * Holds the hits whose points have already been rescaled, so a redraw does not scale the same
     * point again. It compares by identity, so two equal but distinct hits are each scaled.
     * Nothing in this class removes entries.
     */
    private final Set<ScanHit> scaledHits = Collections.newSetFromMap(new IdentityHashMap<ScanHit, Boolean>());

    public FullScreenFinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        icon = BitmapFactory.decodeResource(getResources(), AppResources.Drawable2.icon_capture_select);
        iconSize = icon.getHeight();
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }


    /**
     * With no listener set, a confirmed tap is dropped.
     */
    public final void notifyResultConfirm(ScanHit scanHit) {
        if (null != resultConfirmListener) resultConfirmListener.onResultConfirm(scanHit);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // When o is null or empty, nothing is drawn, not even the mask.
        if (null == o || o.isEmpty()) return;
        k();

        q_2 showBody = n;
        if (null == showBody) return;
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        if (null == o || o.isEmpty()) {
            return;
        }

        //画上全屏的蒙版
        c.setColor(e);
        // The mask covers the entire canvas, not only a frame.
        canvas.drawRect(0, 0, width, height, c);

        if (null != o && !o.isEmpty()) {
            for (ScanHit scanHit : o) {
                //生成对应放大之后的坐标。
                if (null != showBody && scaledHits.add(scanHit)) {
                    scanHit.getPoint().x = scanHit.getPoint().x * width / showBody.a;
                    scanHit.getPoint().y = scanHit.getPoint().y * height / showBody.b;
                }
                // Subtracts half of iconSize to centre the icon. With iconSize 48, a point at
                // (200, 300) puts the top-left corner at (176, 276).
                canvas.drawBitmap(icon, scanHit.getPoint().x - iconSize / 2, scanHit.getPoint().y - iconSize / 2, c);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                touchDownY = event.getY();
                // The down event is claimed only when it lands on an icon, which makes the view
                // receive the matching up. A down anywhere else falls through to the superclass.
                for (ScanHit scanHit : o) {
                    if (scanHit.buildRect(iconSize).contains(touchDownX, touchDownY)) return true;
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                float endX = event.getX();
                float endY = event.getY();
                // Movement must stay under touchSlop on both axes. A 10 px move with a slop of 8
                // is not a tap.
                if (Math.abs(endX - touchDownX) < touchSlop && Math.abs(endY - touchDownY) < touchSlop) {
                    for (ScanHit scanHit : o) {
                        // When icons overlap, the first hit in o whose rect holds the release
                        // point wins. performClick runs only for a tap that missed every icon.
                        if (scanHit.buildRect(iconSize).contains(endX, endY)) {
                            notifyResultConfirm(scanHit);
                            return true;
                        }
                    }
                    performClick();
                }
            }
            break;

            default:

                break;
        }
        return super.onTouchEvent(event);
    }


    public void setResultConfirmListener(ResultConfirmListener resultConfirmListener) {
        this.resultConfirmListener = resultConfirmListener;
    }

    public interface ResultConfirmListener {
        void onResultConfirm(ScanHit scanHit);
    }
}
