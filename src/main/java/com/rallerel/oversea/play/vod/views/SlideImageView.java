package com.rallerel.oversea.play.vod.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.Nullable;

import com.rallerel.imgo.nightmode.view.SkinnableView;

/**
 * Draws a cropped window of originalBitmap at the view's top-left corner. Which window is drawn is
 * chosen by the latest pan offsets.
 */
public class SlideImageView extends SkinnableView {
    public String originalImgPath;
    public Bitmap originalBitmap;//原图
    public Bitmap croppedBitmap;//裁剪处理之后的图
    public int imageWidth;
    public int imageHeight;
    public Matrix transformMatrix;//缩放矩阵

    public PanTask pendingPan;

    public SlideImageView(Context context) {
        super(context);
    }


    /**
     * The previous crop is recycled first, unless it is the original itself. On an early return, croppedBitmap stays null and
     * no redraw is requested. Only the magnitude of dx and dy is used, so their sign does not
     * matter.
     */
    public void cropBitmap(float dx, float dy) {
        if (croppedBitmap != null && croppedBitmap != originalBitmap && !croppedBitmap.isRecycled()) {
            croppedBitmap.recycle();
        }
        croppedBitmap = null;

        // The offsets must leave room for the cropped window: the view's size, or imageWidth x
        // imageHeight when scaling. For example, a 1000 px wide original with a 300 px wide window
        // accepts |dx| up to 700.
        int areaWidth = transformMatrix == null ? getWidth() : imageWidth;
        int areaHeight = transformMatrix == null ? getHeight() : imageHeight;
        if (getHeight() <= 0 || getWidth() <= 0 || originalBitmap == null
                || Math.abs(dy) > (originalBitmap.getHeight() - areaHeight)
                || Math.abs(dx) > (originalBitmap.getWidth() - areaWidth))
            return;

        if (transformMatrix == null) {
            croppedBitmap = Bitmap.createBitmap(originalBitmap, (int) Math.abs(dx), (int) Math.abs(dy), getWidth(), getHeight());
        } else {
            croppedBitmap = Bitmap.createBitmap(originalBitmap, (int) Math.abs(dx), (int) Math.abs(dy), imageWidth, imageHeight, transformMatrix, true);
        }

        invalidate();
    }

    /**
     * Removing the previous task before posting means only the latest offsets get cropped when
     * several pans arrive before the queue runs.
     */
    public void schedulePan(float dx, float dy) {
        if (pendingPan != null) {
            Log.d("panner" , "移除上一个runnable");
            removeCallbacks(pendingPan);
        }
        pendingPan = new PanTask(dx, dy);
        post(pendingPan);
    }


    public class PanTask implements Runnable {
        public float dx;
        public float dy;

        public PanTask(float dx, float dy) {
            this.dx = dx;
            this.dy = dy;
        }

        @Override
        public void run() {
            cropBitmap(dx, dy);
        }
    }

    public String getCurrentOriginalImgPath() {
        return originalImgPath;
    }

    public Bitmap getOriginalBitmap() {
        return originalBitmap;
    }


    //设置裁剪区域的宽高
    public void setImageSize(int width, int height) {
        this.imageWidth = width;
        this.imageHeight = height;
    }

    /**
     * Call setImageSize first. For example, imageWidth 200 and targetWidth 400 give scaleW 2.0,
     * and a zero size gives an infinite factor.
     */
    public void setScaleMatrix(int targetWidth , int targetHeight) {
        float scaleW = targetWidth / (float) imageWidth;
        float scaleH = targetHeight / (float) imageHeight;
        transformMatrix = new Matrix();
        transformMatrix.postScale(scaleW , scaleH);
    }


    /**
     * The old bitmap is neither recycled nor re-cropped here.
     */
    public void setOriginalBitmap(Bitmap originalBitmap) {
        if (this.originalBitmap == originalBitmap) return;
        this.originalBitmap = originalBitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (croppedBitmap != null) {
            canvas.drawBitmap(croppedBitmap, 0, 0, null);
        }
    }

    public void setOriginalImgPath(String originalImgPath) {
        this.originalImgPath = originalImgPath;
    }

    public SlideImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
