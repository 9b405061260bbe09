/*
 * Image view that shows each bitmap given to setImageBitmap cut to the shape of a mask image.
 * Attribute reading in the constructors and masking are routed the same way. The public method
 * builds an AspectJ join point from a static part made at class load, wraps its arguments in
 * InitAttrsClosure or MaskClosure, and runs that through LibTryCatchRuntimeAspect. This reaches
 * readMaskAttributes or createMaskedBitmap. maskDrawableRes, set from XML, from setMaskDrawableRes
 * or by default, picks the mask each time a bitmap is masked.
 */
package com.rallerel.oversea.channel.dynamic.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

import config.DexUtil;

import aopinternal.ArgConverter;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import aopreflect.JoinPointFactory;

import org.aspectj.lang.JoinPoint;

public class MaskImageView extends com.rallerel.imgo.nightmode.view.SkinnableImageView {
    public static final int defaultMaskRes = DexUtil.drawable.icon_vault_background_mask;
    /**
     * createMaskedBitmap reads this afresh on every call, so a change through setMaskDrawableRes
     * applies from the next setImageBitmap.
     */
    public int maskDrawableRes;

    public MaskImageView(Context context) throws Throwable {
        super(context);
        initAttrs(context, null, 0);

    }

    public MaskImageView(Context context, AttributeSet attrs) throws Throwable {
        super(context, attrs);
        initAttrs(context, attrs, 0);
    }

    public MaskImageView(Context context, AttributeSet attrs, int defStyle) throws Throwable {
        super(context, attrs, defStyle);
        initAttrs(context, attrs, defStyle);
    }

    /**
     * 获取自定义属性
     *
     * @param context  上下文
     * @param attrs    属性集合
     * @param defStyle 默认style
     */
    @WithTryCatchRuntime
    private void initAttrs(Context context, AttributeSet attrs, int defStyle) throws Throwable {
        // The closure array repeats the join point's arguments, with the view first and the join
        // point last, which is the order InitAttrsClosure.run reads.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(initAttrsJoinPoint, this, this,
                new Object[]{context, attrs, ArgConverter.boxInt(defStyle)});
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {
                this, context, attrs, ArgConverter.boxInt(defStyle), joinPoint
        };
        aspect.excuteWithTryCatch(new InitAttrsClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public Bitmap mask(Bitmap original) {
        // mask declares no exceptions, so anything thrown is rethrown unchecked. The aspect's
        // return value is cast back to Bitmap.
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(maskJoinPoint, this, this, original);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {
                    this, original, joinPoint
            };
            return (Bitmap) aspect.excuteWithTryCatch(new MaskClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }

    }

    /**
     * Skips the setImageBitmap override, so createMaskedBitmap can install its result without
     * masking it again and recursing.
     */
    private void setImageBitmapDirect(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
    }


    public void setMaskDrawableRes(int drawable) {
        maskDrawableRes = drawable;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // The return value is dropped because createMaskedBitmap already installs the result. A
        // null bitmap returns early there and leaves the current image unchanged.
        mask(bm);
    }

    // ===================== AOP 方法声明 =====================
    public static JoinPoint.StaticPart initAttrsJoinPoint;
    public static JoinPoint.StaticPart maskJoinPoint;

    static {
        initJoinPoints();
    }
    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("MaskImageView.java", MaskImageView.class);

        initAttrsJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "initAttrs",
                "com.rallerel.oversea.channel.dynamic.widget.MaskImageView",
                "android.content.Context:android.util.AttributeSet:int",
                "context:attrs:defStyle",
                "",
                "void"), 48);

        maskJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "mask",
                "com.rallerel.oversea.channel.dynamic.widget.MaskImageView",
                "android.graphics.Bitmap",
                "original",
                "",
                "android.graphics.Bitmap"), 68);
    }
    // ===================== AOP 实现部分 =====================


    /**
     * initAttrs方法切面实现体
     */
    public static final void readMaskAttributes(MaskImageView maskImageView, Context context,
                                             AttributeSet attrs, int defStyle, JoinPoint joinPoint) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, DexUtil.styleable.MaskImageView, defStyle, 0);
        // An absent mask_drawable attribute yields defaultMaskRes. The TypedArray is recycled
        // straight after, as the API requires.
        maskImageView.maskDrawableRes = typedArray.getResourceId(DexUtil.styleable.MaskImageView_mask_drawable, defaultMaskRes);
        typedArray.recycle();
    }

    /**
     * mask方法切面实现体：将遮罩图缩放到原图大小后与原图做 DST_IN 合成
     */
    public static final Bitmap createMaskedBitmap(MaskImageView maskImageView, Bitmap original, JoinPoint joinPoint) {
        if (original == null) {
            return null;
        }
        // This also covers 0 passed to setMaskDrawableRes, and the default is written back to the
        // field.
        if (maskImageView.maskDrawableRes == 0) {
            maskImageView.maskDrawableRes = defaultMaskRes;
        }
        Bitmap maskBitmap = BitmapFactory.decodeResource(maskImageView.getResources(), maskImageView.maskDrawableRes);
        int width = maskBitmap.getWidth();
        int height = maskBitmap.getHeight();
        // Example: a 50x50 mask over a 200x100 original gives scaleX 4 and scaleY 2, so scaledMask
        // and the result come out 200x100, the original's size.
        float scaleX = (float) original.getWidth() / width;
        float scaleY = (float) original.getHeight() / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        Bitmap scaledMask = Bitmap.createBitmap(maskBitmap, 0, 0, width, height, matrix, true);
        Bitmap result = Bitmap.createBitmap(scaledMask.getWidth(), scaledMask.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Under this mode the original drawn earlier survives only where the mask has alpha,
        // weighted by that alpha.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // The original must be drawn first, without a paint, to serve as the destination the mask
        // is composited onto.
        canvas.drawBitmap(original, 0.0F, 0.0F, null);
        canvas.drawBitmap(scaledMask, 0.0F, 0.0F, paint);
        paint.setXfermode(null);
        maskImageView.setImageBitmapDirect(result);
        // MATRIX draws the bitmap through the view's image matrix instead of fitting it to the
        // view bounds.
        maskImageView.setScaleType(ImageView.ScaleType.MATRIX);
        return result;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
