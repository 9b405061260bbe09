/*
 * An image span that shows a placeholder and swaps in a bitmap loaded by Glide from url, then
 * redraws its TextView. getDrawable starts the work while loaded is false. Avatar spans first
 * apply the decoded default avatar and load url through AvatarTransformation, while gift-icon
 * spans load the raw image. Every bitmap goes through applyBitmap, which scales it to 20 dp wide,
 * writes it into the framework span's private drawable fields and sets the TextView's text again
 * so the span is measured and drawn anew.
 */
package com.rallerel.oversea.live.scene.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import app.core.AppContext;
import app.util7.ScreenUtil;
import resource.AppResources;
import transform.AvatarTransformation;

import java.lang.reflect.Field;

/**
 * 可异步加载的动态ImageSpan
 */
public class NetImageSpan extends VerticalCenterImageSpan {
    /**
     * For avatars an empty url starts no load and keeps the default image.
     */
    public String url;
    /**
     * Set by applyBitmap once a drawable is installed; for avatars the default bitmap sets it, so
     * the Glide load starts only from the first getDrawable call.
     */
    public boolean loaded = false;
    public TextView textView;
    public Context context;

    public Field imageDrawableRefField;
    public Field imageDrawableField;

    public enum ImageSpanType {
        AVATOR, //头像
        GIFTICON
    }

    public ImageSpanType spanType;

    public NetImageSpan(Context context, String url, TextView textView, ImageSpanType type) {
        // The default avatar drawable is the placeholder for both span types.
        super(context.getResources().getDrawable(AppResources.Drawable2.icon_default_avatar_70));
        this.textView = textView;
        this.context = context;
        this.url = url;
        this.spanType = type;
    }

    @Override
    public Drawable getDrawable() {
        if (!loaded) {
            // A null spanType fails this check and takes the gift-icon branch.
            if (ImageSpanType.AVATOR.equals(spanType)) {
                if (context != null) {
                    Bitmap default_bm = BitmapFactory.decodeResource(context.getResources(), AppResources.Drawable2.icon_default_avatar_70);
                    applyBitmap(default_bm);
                }

                if (!TextUtils.isEmpty(url)) {
                    Glide.with(AppContext.getContext())
                            .asBitmap()
                            .load(url)
                            .transform(new AvatarTransformation(context))
                            .into(new SimpleTarget<Bitmap>() {

                                @WithTryCatchRuntime
                                @Override
                                public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    applyBitmap(resource);
                                }
                            });
                }
            } else {
                // for GIFTiCON
                Glide.with(AppContext.getContext())
                        .asBitmap()
                        .load(url)
                        .into(new SimpleTarget<Bitmap>() {

                            @WithTryCatchRuntime
                            @Override
                            public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                applyBitmap(resource);
                            }
                        });
            }
        }

        // Returns whatever drawable is installed now; a bitmap that arrives later replaces it
        // through applyBitmap.
        return super.getDrawable();
    }

    private void applyBitmap(Bitmap resource) {
        if (resource != null) {
            BitmapDrawable drawable = new BitmapDrawable(context.getResources(), scaleBitmap(resource));
            // Bounds are set to the scaled size because ImageSpan measures and draws from the
            // drawable's bounds.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            try {
                imageDrawableField = ImageSpan.class.getDeclaredField("mDrawable");
                imageDrawableField.setAccessible(true);
                imageDrawableField.set(NetImageSpan.this, drawable);

                // Clearing the cached reference makes DynamicDrawableSpan fetch the new drawable
                // instead of drawing the old one.
                imageDrawableRefField = DynamicDrawableSpan.class.getDeclaredField("mDrawableRef");
                imageDrawableRefField.setAccessible(true);
                imageDrawableRefField.set(this, null);
                // Setting the same text again makes the TextView lay out and draw the span anew.
                textView.setText(textView.getText());
                loaded = true;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
    }

    public Bitmap scaleBitmap(@NonNull Bitmap source) {
        int desSize = 20;
        if (ImageSpanType.AVATOR.equals(spanType)) {
        }

        int w = source.getWidth();
        int h = source.getHeight();
        // The scale comes from the width alone and is applied to both axes, which keeps the aspect
        // ratio; if 20 dp is 60 px, a 120x90 source scales by 0.5 to 60x45.
        float scale = (float) ScreenUtil.toPixelsFromDp(context, desSize) / w;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(source, 0, 0, w, h, matrix, true);
    }
}
