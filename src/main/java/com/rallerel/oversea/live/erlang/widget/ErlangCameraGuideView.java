/*
 * Shows a dimmed overlay in a parent FrameLayout with a transparent hole around a target view,
 * plus a tip view placed beside the hole. A Builder fills the fields, then show() makes this the
 * parent's only child and listens for global layouts of the target. Once the target has a nonzero
 * size, onGlobalLayout records its size, center and half-diagonal and adds the tip, and only then
 * does onDraw paint the mask and cut the hole. Taps on the overlay or on the tip's OK or Add
 * buttons call hide() and tell the listener whether Add was chosen.
 */
package com.rallerel.oversea.live.erlang.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import app.core.AppContext;

import com.rallerel.imgo.nightmode.view.SkinnableRelativeLayout;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import res.AppResources;

/**
 * 摄像头引导对象
 */
public class ErlangCameraGuideView extends SkinnableRelativeLayout implements ViewTreeObserver.OnGlobalLayoutListener {

    public OnGuideClickListener listener;
    public View targetView;
    public ViewGroup parentView;
    public View tipView;
    public int offsetX;
    public int offsetY;
    public int[] tipSize;
    public int[] targetCenter;
    public int tipRadius;
    public int backgroundColor;
    public int cornerRadius;
    public GuideShape shape;
    /**
     * Set once the target reports a nonzero width and height; it stops later layout callbacks from
     * recomputing geometry and gates drawing in onDraw.
     */
    public boolean targetSizeKnown;
    public int targetWidth;
    public int targetHeight;


    public enum GuideShape {
        CIRCULAR, RECTANGULAR
    }

    public ErlangCameraGuideView(Context context) {
        super(context);
    }


    @Override
    @WithTryCatchRuntime
    public void onGlobalLayout() {
        if (!targetSizeKnown && targetView != null && parentView != null) {
            if (targetView.getWidth() > 0 && targetView.getHeight() > 0) {
                // Until this branch runs, targetWidth and targetHeight stay 0, so the center below
                // falls on the target's top-left corner and the work repeats on the next layout
                // pass.
                targetSizeKnown = true;
                targetWidth = targetView.getWidth();
                targetHeight = targetView.getHeight();
            }
            // Both window positions are taken so the center is relative to the parent the overlay
            // fills; for example, a target at x 300 with width 100 inside a parent at x 20 gives
            // center x 300 - 20 + 50 = 330.
            int[] parentViewLoc = new int[2];
            parentView.getLocationInWindow(parentViewLoc);
            int[] loc = new int[2];
            targetView.getLocationInWindow(loc);
            // A fresh array on each pass; together with tipRadius, half the diagonal so the circle
            // reaches the target's corners (a 60 by 80 target gives radius 50), it is what
            // addTipView and startDraw read.
            targetCenter = new int[2];
            targetCenter[0] = (loc[0] - parentViewLoc[0]) + targetWidth / 2;
            targetCenter[1] = (loc[1] - parentViewLoc[1]) + targetHeight / 2;
            //计算半径
            tipRadius = (int) (Math.sqrt(targetWidth * targetWidth + targetHeight * targetHeight) / 2);
            // Runs on every pass until the size is known, re-adding the tip at the latest center.
            addTipView();
        }
    }

    @WithTryCatchRuntime
    private void addTipView() {
        // Skipped unless a tip view and a two-element size {width, height} were given;
        // targetCenter has always been set by the caller just before.
        if (tipView != null && tipSize != null && tipSize.length == 2) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(tipSize[0], tipSize[1]);
            // The left margin puts the tip's right edge offsetX pixels left of the target center,
            // and the top margin puts its top offsetY pixels below it; with center (200, 300), a
            // tip 120 wide and offsetX 10, left is 70 and the right edge 190.
            layoutParams.setMargins(targetCenter[0] - tipSize[0] - offsetX, targetCenter[1] + offsetY, 0, 0);
            // Removing first lets repeated layout passes re-add the same tip, since addView
            // rejects a child that already has a parent.
            removeView(tipView);
            addView(tipView, layoutParams);
            // The OK and Add buttons are wired only if the tip's layout contains them; both
            // dismiss the guide.
            if (tipView.findViewById(AppResources.ViewIds.ivGuideOk) != null)
                tipView.findViewById(AppResources.ViewIds.ivGuideOk).setOnClickListener(v -> onOkClicked(v));
            if (tipView.findViewById(AppResources.ViewIds.ivGuideAdd) != null)
                tipView.findViewById(AppResources.ViewIds.ivGuideAdd).setOnClickListener(v -> onAddClicked(v));
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public void setTipView(View tipView) {
        this.tipView = tipView;
    }

    public void setTipSize(int[] size) {
        tipSize = size;
    }

    public void setParentView(FrameLayout parentView) {
        this.parentView = parentView;
    }


    public void setShape(GuideShape shape) {
        this.shape = shape;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    public interface OnGuideClickListener {
        void onGuideClick(boolean isAdd);
    }

    @WithTryCatchRuntime
    public void show() {
        if (targetView != null && parentView != null) {
            targetView.getViewTreeObserver().addOnGlobalLayoutListener(this);
            // A transparent background keeps the layout from painting anything itself while giving
            // it a background, which lets the framework call onDraw for this ViewGroup.
            setBackgroundResource(android.R.color.transparent);
            this.bringToFront();
            // Clears the parent so the guide is its only child; hide() empties it again.
            parentView.removeAllViews();
            parentView.addView(this);
        }
    }

    @WithTryCatchRuntime
    private void hide() {
        if (targetView != null && parentView != null) {
            // Unregisters the listener added in show(), then empties both the guide and the
            // parent.
            targetView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            this.removeAllViews();
            parentView.removeAllViews();
        }
    }

    /**
     * Each setter forwards to the wrapped view and returns the builder; build() hands back that
     * same view without checks, and show() must still be called on it.
     */
    public static class Builder {
        public final ErlangCameraGuideView view;

        public Builder(Context context) {
            view = new ErlangCameraGuideView(context);
        }

        public Builder setTipView(View tipView) {
            view.setTipView(tipView);
            return this;
        }

        public Builder setOffsetX(int offsetX) {
            view.setOffsetX(offsetX);
            return this;
        }

        public Builder setOffsetY(int offsetY) {
            view.setOffsetY(offsetY);
            return this;
        }

        public Builder setTipSize(int[] size) {
            view.setTipSize(size);
            return this;
        }

        public Builder setCornerRadius(int radius) {
            view.setCornerRadius(radius);
            return this;
        }

        public Builder setParentView(FrameLayout parent) {
            view.setParentView(parent);
            return this;
        }

        public Builder setShape(GuideShape shape) {
            view.setShape(shape);
            return this;
        }

        public Builder setBackgroundColor(int color) {
            view.setBackgroundColor(color);
            return this;
        }

        public Builder setTargetView(View tv) {
            view.setTargetView(tv);
            return this;
        }

        public Builder setListener(OnGuideClickListener listener) {
            view.setListener(listener);
            return this;
        }

        public ErlangCameraGuideView build() {
            return view;
        }


    }

    @Override
    @WithTryCatchRuntime
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until onGlobalLayout has measured the target.
        if (targetSizeKnown && targetView != null && parentView != null) {
            startDraw(canvas);
        }
    }

    @WithTryCatchRuntime
    private void startDraw(Canvas canvas) {
        if (canvas != null && canvas.getWidth() != 0 && canvas.getHeight() != 0) {
            // The mask is composed in an offscreen ARGB bitmap so the CLEAR paint below punches a
            // fully transparent hole in the mask alone; the bitmap is then drawn once and
            // recycled.
            Bitmap bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas tempCanvas = new Canvas(bitmap);
            Paint maskPaint = new Paint();
            // A color of 0 counts as unset and falls back to a color resource, so an explicitly
            // fully transparent color also falls back.
            maskPaint.setColor(backgroundColor == 0 ? ContextCompat.getColor(AppContext.getContext(), AppResources.Color2.color_000000_50) : backgroundColor);
            tempCanvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
            Paint clearPaint = new Paint();
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            clearPaint.setAntiAlias(true);
            // A null shape gets the same circle as CIRCULAR; RECTANGULAR clears a rounded
            // rectangle of exactly the target's size around its center.
            if (shape != null) {
                if (shape.equals(GuideShape.CIRCULAR)) {
                    tempCanvas.drawCircle(targetCenter[0], targetCenter[1], tipRadius, clearPaint);
                } else {
                    RectF rectF = new RectF(targetCenter[0] - (float) targetWidth / 2, targetCenter[1] - (float) targetHeight / 2, targetCenter[0] + (float) targetWidth / 2, targetCenter[1] + (float) targetHeight / 2);
                    tempCanvas.drawRoundRect(rectF, cornerRadius, cornerRadius, clearPaint);
                }
            } else {
                tempCanvas.drawCircle(targetCenter[0], targetCenter[1], tipRadius, clearPaint);
            }
            canvas.drawBitmap(bitmap, 0, 0, null);
            bitmap.recycle();
        }

    }

    private void onCancelClicked(View v) {
        hide();
        // A tap on the overlay itself dismisses the guide and reports false, the same as OK.
        if (listener != null) {
            listener.onGuideClick(false);
        }
    }

    private void onOkClicked(View v) {
        hide();
        if (listener != null) {
            listener.onGuideClick(false);
        }
    }

    private void onAddClicked(View v) {
        hide();
        if (listener != null) {
            listener.onGuideClick(true);
        }
    }

    @WithTryCatchRuntime
    public void setListener(OnGuideClickListener listener) {
        // Also registers the overlay-wide cancel tap, so if no listener is ever set, taps on the
        // overlay do not dismiss the guide.
        this.listener = listener;
        setOnClickListener(this::onCancelClicked);
    }
}
