/*
 * Holds one timed frame of an ad overlay, linked to the next frame, with position and size stored
 * in hundredths of the scale units. draw paints the frame's bitmap into a rectangle on a canvas,
 * loading the bitmap lazily from the bitmap cache. applyTo places an ImageView at the same
 * rectangle and sets a freshly decoded bitmap as its background. recycleBitmap frees the held
 * bitmap so a later draw reloads it.
 */
package com.renvivel.fpsdrawer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import app.util6.BitmapCache;

public class FpsFrame {
    public long triggerTime;
    public int gap;
    public float originX;
    public float originY;
    public float originWidth;
    public float originHeight;
    public Bitmap bitmap;
    private RectF bounds;
    public int index;
    public FpsFrame next;
    public String imagePath;
    public String imageUrl;

    public void recycleBitmap(){
        if(bitmap != null && !bitmap.isRecycled()){
            bitmap.recycle();
            // Clearing the field makes draw reload from imagePath instead of using a recycled
            // bitmap.
            bitmap = null;
        }
    }

    public FpsFrame(long triggerTime, int gap
            , float originX, float originY, float originWidth, float originHeight
            , int index, String imagePath, String imageUrl){
        this.triggerTime = triggerTime;
        this.gap = gap;
        this.originX = originX;
        this.originY = originY;
        this.originWidth = originWidth;
        this.originHeight = originHeight;
        this.index = index;
        this.imagePath = imagePath;
        this.imageUrl = imageUrl;
    }

    public FpsFrame setNext(FpsFrame next){
        this.next = next;
        return this;
    }

    public void draw(Canvas canvas,float xScale, float yScale,float xOffset,float yOffset){
        // 以下除法精确到分
        float left = xOffset + originX * xScale / 100 ;
        // With xOffset 0, originX 2500 and xScale 1.5, left is 37.5; right and bottom add the
        // scaled width and height to left and top.
        float top = yOffset + originY * yScale / 100 ;
        float right =  originWidth * xScale / 100 + left;
        float bottom =  originHeight * yScale / 100 + top;
        // A missing or recycled bitmap is fetched again through BitmapCache using imagePath; if
        // that still yields null, nothing is drawn.
        if(bitmap == null || bitmap.isRecycled())
            bitmap = BitmapCache.getInstance().loadBitmap(imagePath);
        if(bitmap == null)
            ;
        else{
            RectF rect = new RectF();
            rect.left = left;
            rect.top = top;
            rect.right = right;
            rect.bottom = bottom;
            canvas.drawBitmap(bitmap,null,rect,null);
        }

    }

    /**
     * 回收bitmap
     */
    public static void clearBackground(ImageView imageView){
        // 释放bitmap
        if(imageView == null)
            return;
        // The cast requires the background to be a BitmapDrawable or null.
        BitmapDrawable drawable = (BitmapDrawable)imageView.getBackground();
        if(drawable != null) {
            // Detaches the drawable from the view before its bitmap is recycled; resource 0 then
            // removes the background.
            drawable.setCallback(null);
            drawable.getBitmap().recycle();
        }
        imageView.setBackgroundResource(0);
    }

    @UiThread
    public void applyTo(@NonNull ImageView imageView,float xScale, float yScale, float xOffset, float yOffset){
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        double width = originWidth * xScale;
        double height = originHeight * yScale;
        float x = xOffset + originX * xScale / 100;
        float y = yOffset + originY * yScale / 100;

        imageView.setX(x);
        imageView.setY(y);
        // Width and height are scaled before the division by 100 and then truncated, so
        // originWidth 5000 at xScale 1.5 gives 75.
        params.width = (int)(width/100);
        params.height = (int)(height/100);

        Bitmap newBitmap = null;
        // Decode failures are ignored; the old background is recycled and replaced only when a new
        // bitmap decodes.
        try {
            new BitmapFactory.Options().inJustDecodeBounds = false;
            newBitmap = BitmapFactory.decodeFile(imagePath);
        }catch (Exception e){
        }
        if(newBitmap != null){
            clearBackground(imageView);
            imageView.setBackground(new BitmapDrawable(imageView.getResources(),newBitmap));
        }
    }
}
