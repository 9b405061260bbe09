/*
 * An image span that starts with a bundled default avatar and replaces its drawable with a bitmap
 * loaded by Glide from url. The first getDrawable call starts the load. The Glide targets call
 * applyBitmapTo, which scales the bitmap, writes it into ImageSpan's private drawable field by
 * reflection, clears the cached drawable reference, and resets the TextView's text so it redraws.
 * The bitmapApplied flag gates loading so that no new request starts after a successful swap.
 */
package com.rallerel.oversea.live.erlang.widget;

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

import com.bumptech.glide.Glide;
import com.rallerel.oversea.live.scene.widget.VerticalCenterImageSpan;

import java.lang.reflect.Field;

import app.core.AppContext;
import transform.AvatarTransformation;
import res.AppResources;
import app.util7.ScreenUtil;

public class ErlangNetImageSpan extends VerticalCenterImageSpan {

    /**
     * Set only after a reflective swap succeeds; once it is true, getDrawable only returns the
     * stored drawable.
     */
    public boolean bitmapApplied = false;

    /**
     * 设定ImageSpan的具体的样式
     */
    public enum ImageSpanType {
        AVATOR, // 头像
        GIFTICON // 礼物图标
    }

    public TextView textView;
    public Context context;
    public String url;
    public ImageSpanType spanType;

    public Field drawableField;
    public Field drawableRefField;


    public ErlangNetImageSpan(Context context, String url, TextView textView, ImageSpanType spanType) {
        // The default avatar drawable is the initial content for both span types.
        super(context.getResources().getDrawable(AppResources.Drawable2.icon_default_avatar_70));
        this.textView = textView;
        this.context = context;
        this.url = url;
        this.spanType = spanType;
    }

    public final void applyBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            Bitmap processedBitmap = scaleBitmap(bitmap);
            Drawable drawable = new BitmapDrawable(context.getResources(), processedBitmap);
            // Bounds come from the drawable's intrinsic size, so the drawn size follows the scaled
            // bitmap.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

            try {
                // If the field is absent, the exception is caught and printed, bitmapApplied stays
                // false, and the span keeps its previous drawable.
                drawableField = ImageSpan.class.getDeclaredField("mDrawable");
                drawableField.setAccessible(true);
                drawableField.set(ErlangNetImageSpan.this, drawable);

                // Clearing DynamicDrawableSpan's cached reference makes the next draw call
                // getDrawable again, which now returns the new drawable.
                drawableRefField = DynamicDrawableSpan.class.getDeclaredField("mDrawableRef");
                drawableRefField.setAccessible(true);
                drawableRefField.set(ErlangNetImageSpan.this, null);

                //回调成功，刷新显示
                textView.setText(textView.getText());
                bitmapApplied = true;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
    }

    public static void applyBitmapTo(ErlangNetImageSpan span, Bitmap bitmap) {
        span.applyBitmap(bitmap);
    }

    public Bitmap scaleBitmap(@NonNull Bitmap bitmap) {

        boolean needCircle = ImageSpanType.AVATOR.equals(spanType);

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        int needWidth = ScreenUtil.toPixelsFromDp(context, 20.0F);

        // The height is scaled by the same factor, so the aspect ratio is kept. For example, if
        // needWidth is 60 px, a 120x80 bitmap scales by 0.5 to 60x40.
        float widthScale = needWidth / (float) width;
        Matrix matrix = new Matrix();
        matrix.postScale(widthScale, widthScale);
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height,
                matrix, true);

        return resizedBitmap;
    }


    @Override
    public Drawable getDrawable() {
        if (!bitmapApplied) {
            if (ImageSpanType.AVATOR.equals(spanType)) {
                if (context != null) {
                    // The default is decoded and applied at once, which sets bitmapApplied, so
                    // later getDrawable calls start no new request. The network avatar then
                    // replaces it if url is non-empty.
                    Bitmap mBitmap = BitmapFactory.decodeResource(context.getResources(), AppResources.Drawable2.icon_default_avatar_70);
                    applyBitmap(mBitmap);
                }
                if (!TextUtils.isEmpty(url)) {
                    Glide.with(AppContext.getContext()).asBitmap().load(url).transform(new AvatarTransformation(context)).into(new ErlangNetImageSpan$1(this));
                }
            } else {
                /**
                 * 礼物
                 */
                Glide.with(AppContext.getContext()).asBitmap().load(url).into(new ErlangNetImageSpan$2(this));
            }
        }

        // Returns ImageSpan's drawable, which is the constructor's default until a swap overwrites
        // the field.
        return super.getDrawable();
    }
}
