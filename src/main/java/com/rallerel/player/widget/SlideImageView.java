/*
 * Shows a window onto a larger source bitmap. slideTo copies the region at the given offset into a
 * separate bitmap, and onDraw paints that copy at the view's top-left. With no scale matrix, the
 * window is the view's own size. Once setCropSize and setScale have been called, a crop-size
 * region is copied and scaled instead.
 */
package com.rallerel.player.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class SlideImageView extends View {
    private Bitmap sourceBitmap;   //原始的Bitmap
    private Bitmap croppedBitmap;  //需要绘制的Bitmap
    private Matrix matrix;         //用来处理缩放，如果需要的话

    /**
     * Size of the source region copied once a scale matrix exists; also the divisor in setScale,
     * so setCropSize must be called before setScale.
     */
    private int cropWidth;
    private int cropHeight;


    public SlideImageView(Context context) {
        super(context);
    }

    public SlideImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //绘制截取的bitmap
        if(croppedBitmap != null) {
            canvas.drawBitmap(croppedBitmap,0,0,null);
        }
    }


        /**
     * 根据位置创建区域截取bitmap
     *
     * @param x 截取区域的横向偏移
     * @param y 截取区域的纵向偏移
     */
    public void slideTo(float x,float y) {
        if(croppedBitmap != null) {
            // Bitmap.createBitmap can return the source itself when the region is the whole
            // unscaled bitmap, so that case is not recycled.
            if(croppedBitmap != sourceBitmap && !croppedBitmap.isRecycled()) {
                croppedBitmap.recycle();
            }
            croppedBitmap = null;
        }
        //进行x，y 范围判断
        int areaWidth = matrix == null ? getWidth() : cropWidth;
        int areaHeight = matrix == null ? getHeight() : cropHeight;
        // Offsets are used as absolute values and must leave a full area inside the source.
        // Example: source 1080x3000, view 1080x1920, no matrix: y may be 0..1080 or -1080..0,
        // while y = 1200 makes no crop.
        if(getHeight() > 0 && getWidth() > 0 && sourceBitmap != null && Math.abs(y) <= sourceBitmap.getHeight() - areaHeight && Math.abs(x) <= sourceBitmap.getWidth() - areaWidth) {
            if(matrix == null) {
                croppedBitmap = Bitmap.createBitmap(sourceBitmap, (int) Math.abs(x), (int) Math.abs(y), getWidth(), getHeight());
            }else {  //如果缩放矩阵不为空，处理缩放
                // Copies cropWidth x cropHeight pixels at the offset and scales them through the
                // matrix with filtering, so the result has the size given to setScale.
                croppedBitmap = Bitmap.createBitmap(sourceBitmap, (int) Math.abs(x), (int) Math.abs(y), cropWidth, cropHeight, matrix, true);
            }
            invalidate();
        }
    }

    public void setSourceBitmap(Bitmap bitmap) {
        if(sourceBitmap == bitmap){
            return;
        }
        sourceBitmap = bitmap;
    }

    public void setCropSize(int cropWidth,int cropHeight) {
        this.cropWidth = cropWidth;
        this.cropHeight = cropHeight;
    }

    public void setScale(int width,int height) {
        // Example: crop 540x960 scaled to 1080x1920 gives sx = sy = 2; once set, the matrix stays
        // in use for every later slideTo.
        float sx = (float) width / cropWidth;
        float sy = (float) height / cropHeight;
        matrix = new Matrix();
        matrix.postScale(sx, sy);
    }


}
