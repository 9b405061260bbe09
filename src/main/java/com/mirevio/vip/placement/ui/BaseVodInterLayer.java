/*
 * Base ConstraintLayout for the in-playback promotion layers. setData stores the info in
 * currentInfo, hands it to the subclass's bindInfo, and catches any exception thrown while
 * binding. loadImage fetches a bitmap asynchronously; on success it sets the bitmap and rewrites
 * the view's dimensionRatio, so the view keeps the image's aspect ratio. A configuration change
 * such as rotation triggers a new layout pass.
 */
package com.mirevio.vip.placement.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.image.callback.BitmapCallback;

import com.mirevio.vip.placement.dto.PlayPageVipTabInfo;
import com.cyvenor.imagelib.ImageLoader;

/**
 * 商业化Lego 播放页
 * 行内推广[插播]
 */
public abstract class BaseVodInterLayer extends ConstraintLayout {

    public BaseVodInterLayer(@NonNull Context context) {
        this(context, null);
    }

    public BaseVodInterLayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVodInterLayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 原始数据 PlayPageVipTabInfo
     */
    public PlayPageVipTabInfo currentInfo;

    /* 适配屏幕旋转，重现设置Layout*/
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        requestLayout();
    }

    /* 加载图片，并按图片宽高比设置控件比例 */
    public void loadImage(final ImageView imageView, String url) {
        ImageLoader.loadBitmap(url, new BitmapCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                try {
                    imageView.setImageBitmap(bitmap);
                    // Width over height as a float; for example, a 750x300 bitmap gives 2.5, which
                    // is stored as the ratio string "2.5".
                    float ratio = bitmap.getWidth() * 1f / bitmap.getHeight();
                    ViewGroup.LayoutParams params = imageView.getLayoutParams();
                    // The ratio only applies when the ImageView's params are ConstraintLayout
                    // params; other params are left untouched.
                    if (params instanceof ConstraintLayout.LayoutParams) {
                        ((ConstraintLayout.LayoutParams) params).dimensionRatio = String.valueOf(ratio);
                        imageView.setLayoutParams(params);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            // A failed load leaves the ImageView's current content and size as they were.
            @Override
            public void onError() {

            }
        });
    }

    public void setData(PlayPageVipTabInfo info) {
        if (info == null) return;
        // currentInfo is assigned before binding, so it holds the new info even if bindInfo throws
        // partway; a null info returns early and keeps the previous one.
        currentInfo = info;
        try {
            bindInfo(info);
        } catch (Throwable e) {
            //数据有误时，绑定过程中的异常在此捕获
            e.printStackTrace();
        }
    }

    /* 绑定数据，刷新布局 */
    public abstract void bindInfo(@NonNull PlayPageVipTabInfo info);
}
