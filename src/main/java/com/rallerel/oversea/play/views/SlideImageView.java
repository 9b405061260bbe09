/*
 * Shows a window cut from a larger source bitmap and moves that window by offsets, optionally
 * scaling the cut piece. Callers set the source with setOriginalBitmap, the window size with
 * setCropSize and, for scaling, a matrix through setScaleMatrix. scheduleSlide then posts a
 * SlideRunnable to the view's queue, replacing one that has not run yet. That runnable calls
 * cropAt, which builds croppedBitmap and invalidates so onDraw paints it at the top-left corner.
 * The image path is only stored and returned for callers.
 */
package com.rallerel.oversea.play.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.Nullable;

import com.rallerel.imgo.nightmode.view.SkinnableView;

/**
 * 图片切割+平移
 */
public class SlideImageView extends SkinnableView {
    //裁切情况下的底图 适用于多图，适用于对底图的新图像显示进行平移
    public Bitmap originalBitmap;

    //裁切后生成的
    public Bitmap croppedBitmap;

    //原始图片存储路径
    public String originalImgPath;

    //切图尺寸
    public int cropWidth;

    public int cropHeight;

    //缩放矩阵
    public Matrix matrix;

    /**
     * Last runnable posted by scheduleSlide, kept so that a newer slide can cancel it before it
     * runs; it is not cleared after running, and removing an already-run runnable has no effect.
     */
    public SlideRunnable pendingSlide;

    /**
     * Captures one pair of offsets so the crop can happen later on the UI thread with exactly
     * those values.
     */
    public class SlideRunnable implements Runnable {
        public float offsetX,offsetY;
        public SlideRunnable(float offsetX,float offsetY) {
            this.offsetX = offsetX;
            this.offsetY = offsetY;
        }
        @Override
        public void run() {
            cropAt(offsetX,offsetY);
        }
    }


    public SlideImageView(Context context) {
        super(context);
    }

    public SlideImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Recycles the previous crop, unless it is the original itself. If any check below fails, croppedBitmap
     * stays null and onDraw draws nothing.
     */
    public void cropAt(float offsetX, float offsetY) {
        if (croppedBitmap!=null && croppedBitmap != originalBitmap && !croppedBitmap.isRecycled()) {
            croppedBitmap.recycle();
        }
        croppedBitmap = null;
        // Offsets are used as absolute values, so -40 crops the same region as 40. The crop needs
        // a laid-out view, and the crop window must fit inside the original, measured against
        // the view's size, or cropWidth/cropHeight when scaling.
        int areaWidth = matrix == null ? getWidth() : cropWidth;
        int areaHeight = matrix == null ? getHeight() : cropHeight;
        // Example without a matrix: original 1000 wide and view 400 wide, so offsetX may be at
        // most 600; at 601 the crop is skipped and croppedBitmap stays null.
        if (getHeight()>0 && getWidth()>0
                && originalBitmap != null
                && Math.abs(offsetY) <= originalBitmap.getHeight() - areaHeight
                && Math.abs(offsetX) <= originalBitmap.getWidth() - areaWidth) {
            if (matrix == null) {
                // Without a matrix the window is the view's own size, so the piece is drawn one to
                // one.
                croppedBitmap = Bitmap.createBitmap(originalBitmap,
                        (int) Math.abs(offsetX), (int) Math.abs(offsetY), getWidth(), getHeight());
            } else {
                //缩放
                croppedBitmap = Bitmap.createBitmap(originalBitmap,
                        (int) Math.abs(offsetX), (int) Math.abs(offsetY),
                        cropWidth,cropHeight, matrix, true);
            }
            // Schedules onDraw so the new crop is painted.
            invalidate();
        }
    }

    /**
     * Coalesces rapid calls so that only the newest offsets get cropped, because the previous
     * pending runnable is taken out of the queue before the new one is posted.
     */
    public void scheduleSlide(float offsetX,float offsetY){
        //阻塞上一次切图，切图操作都在UI线程
        if(pendingSlide!=null){
            Log.d("jdoe","移除上一个runnable");
            removeCallbacks(pendingSlide);
        }
        pendingSlide = new SlideRunnable(offsetX,offsetY);
        post(pendingSlide);

    }

    /**
     * 设置切图大小
     */
    public void setCropSize(final int targetWidth, final int targetHeight) {
        this.cropWidth = targetWidth;
        this.cropHeight = targetHeight;
    }

    /**
     * 将裁剪的图像进行缩放 填充至目标尺寸
     */
    public void setScaleMatrix(final int targetWidth, final int targetHeight) {
        // The scale maps the crop size onto the target size, for example crop 200x100 to target
        // 400x300 gives scaleX 2 and scaleY 3; setCropSize must come first because it supplies the
        // divisors.
        float scaleX = (float) targetWidth / cropWidth;
        float scaleY = (float) targetHeight / cropHeight;
        //生成缩放矩阵
        matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
    }

    /**
     * 设置原图bitmap
     */
    public void setOriginalBitmap(Bitmap bitmap) {
        // This is an identity check only; a different Bitmap object replaces the reference, and
        // the old one is neither recycled here nor removed from croppedBitmap.
        if(originalBitmap == bitmap){
            //如果传递的是同一个bitmap
            return ;
        }
        this.originalBitmap = bitmap;
    }

    /**
     * 设置原始图路径
     */
    public void setOriginalImgPath(String originalImgPath) {
        this.originalImgPath = originalImgPath;
    }

    public String getCurrentOriginalImgPath() {
        return originalImgPath;
    }

    public Bitmap getOriginalBitmap() {
        return originalBitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Drawn at 0,0 with no paint; with a matrix the crop is already scaled, so no further
        // transform is applied here.
        if (null!= croppedBitmap) {
            //绘制生成的图像
            canvas.drawBitmap(croppedBitmap, 0, 0, null);
        }
    }

}
