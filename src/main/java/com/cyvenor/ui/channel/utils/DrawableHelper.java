/*
 * Loads drawables from the app resources and tints image views and view backgrounds. Each public
 * method builds a join point for its arguments, packs the arguments and the join point into an
 * array, wraps that in a closure and hands it to LibTryCatchRuntimeAspect.excuteWithTryCatch. The
 * package-private static methods with a trailing JoinPoint parameter do the drawable work. The
 * static initializer fills the four StaticPart fields before any public method runs, and any
 * throwable escaping a public method's body is rethrown unchanged.
 */
package com.cyvenor.ui.channel.utils;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.rallerel.imgo.AppContextHolder;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class DrawableHelper {
    /**
     * Looks the resource up through the shared application context. On any Exception it prints the
     * stack trace and falls through to return null, so callers get null both for a missing
     * drawable and for a failed lookup.
     */
    static final Drawable loadDrawable(int resource, JoinPoint joinPoint) {
        try {
            Drawable drawable = ResourcesCompat.getDrawable(AppContextHolder.getContext().getResources(), resource, null);
            if (drawable != null) {
                // mutate keeps later changes, such as a tint, from showing up in other drawables
                // loaded from the same resource.
                return drawable.mutate();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Loads the drawable and returns a mutated copy of it, or null if it can't be loaded.
     */

    @Nullable
    @WithTryCatchRuntime
    public static Drawable mutateDrawable(@DrawableRes int id) {
        try {
            // The join point has no this or target because the method is static, and it records
            // the id boxed.
            JoinPoint joinPoint = Factory.makeJP(mutateDrawablePoint, (Object) null, (Object) null, Conversions.intObject(id));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = new Object[2];
            args[0] = Conversions.intObject(id);
            args[1] = joinPoint;
            // The aspect returns an Object, which is cast back to Drawable. The array holds the id
            // first and the join point second.
            return (Drawable) aspect.excuteWithTryCatch(new DrawableHelperClosure(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Apply tint
     */

    @WithTryCatchRuntime
    public static void tintDrawable(@Nullable ImageView view, @Nullable Drawable drawable, @Nullable ColorStateList colors) {
        try {
            // All three arguments may be null; they are recorded as given.
            JoinPoint joinPoint = Factory.makeJP(tintDrawablePoint, (Object) null, (Object) null, new Object[]{view, drawable, colors});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The join point goes last in the array. The aspect's return value is ignored because
            // the method is void.
            aspect.excuteWithTryCatch(new ImageViewTintClosure(new Object[]{view, drawable, colors, joinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void applyTint(ImageView view, Drawable drawable, ColorStateList colors, JoinPoint joinPoint) {
        // Nothing changes unless both the view and the drawable are present. A null colors still
        // wraps and sets the drawable, only untinted.
        if (view != null && drawable != null) {
            // The wrapped instance is the one that takes the tint list, so that instance, not the
            // original, must be set on the view.
            Drawable tintDrawable = DrawableCompat.wrap(drawable);
            if (colors != null) {
                DrawableCompat.setTintList(tintDrawable, colors);
            }
            view.setImageDrawable(tintDrawable);
        }
    }

    /**
     * Apply tint
     */

    @WithTryCatchRuntime
    public static void tintBackgroundDrawable(@Nullable ImageView view, @Nullable Drawable drawable, @Nullable ColorStateList colors) {
        try {
            // All three arguments may be null; they are recorded as given.
            JoinPoint joinPoint = Factory.makeJP(tintBackgroundDrawablePoint, (Object) null, (Object) null, new Object[]{view, drawable, colors});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // Same packing as tintDrawable: the join point goes last and the result is ignored.
            aspect.excuteWithTryCatch(new ImageViewTintListClosure(new Object[]{view, drawable, colors, joinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Works like applyTint but installs the tinted drawable as the view's background instead of
     * its image.
     */
    static final void applyImageBackgroundTint(ImageView view, Drawable drawable, ColorStateList colors, JoinPoint joinPoint) {
        if (view != null && drawable != null) {
            Drawable tintDrawable = DrawableCompat.wrap(drawable);
            if (colors != null) {
                DrawableCompat.setTintList(tintDrawable, colors);
            }
            view.setBackground(tintDrawable);
        }
    }

    /**
     * Apply tint
     */

    @WithTryCatchRuntime
    public static void tintBackground(@Nullable View view, @Nullable ColorStateList list) {
        try {
            // Uses the varargs form of makeJP with two arguments, either of which may be null.
            JoinPoint joinPoint = Factory.makeJP(tintBackgroundPoint, (Object) null, (Object) null, view, list);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The array order is view, list, join point.
            aspect.excuteWithTryCatch(new ViewTintClosure(new Object[]{view, list, joinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Tints the view's existing background and takes no drawable of its own. A null view or a view
     * with no background is left unchanged.
     */
    static final void applyViewBackgroundTint(View view, ColorStateList tint, JoinPoint joinPoint) {
        if (view == null) {
            return;
        }
        Drawable background = view.getBackground();
        if (background != null) {
            // wrap may return another object than the one the view holds, so the wrapped
            // background is set back on the view.
            background = DrawableCompat.wrap(background);
            if (tint != null) {
                DrawableCompat.setTintList(background, tint);
            }
            view.setBackground(background);
        }
    }

    /**
     * Filled by initJoinPoints. It has no initializer, so the static block below it does not lose
     * the value.
     */
    private static JoinPoint.StaticPart mutateDrawablePoint;

    static {
        // Must run before any public method, because each one passes a StaticPart field to
        // Factory.makeJP.
        initJoinPoints();
    }

    /**
     * Like the two fields after it, this is declared below the static block without an
     * initializer, so the value set in initJoinPoints stays.
     */
    private static JoinPoint.StaticPart tintDrawablePoint;

    private static JoinPoint.StaticPart tintBackgroundDrawablePoint;

    private static JoinPoint.StaticPart tintBackgroundPoint;

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("DrawableHelper.java", DrawableHelper.class);
        // Each signature lists parameter types and names separated by colons, and these must stay
        // in step with the method declarations above.
        mutateDrawablePoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "mutateDrawable", "com.cyvenor.ui.channel.utils.DrawableHelper", "int", "id", "", "android.graphics.drawable.Drawable"), 29);
        tintDrawablePoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "tintDrawable", "com.cyvenor.ui.channel.utils.DrawableHelper", "android.widget.ImageView:android.graphics.drawable.Drawable:android.content.res.ColorStateList", "view:drawable:colors", "", "void"), 45);
        tintBackgroundDrawablePoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "tintBackgroundDrawable", "com.cyvenor.ui.channel.utils.DrawableHelper", "android.widget.ImageView:android.graphics.drawable.Drawable:android.content.res.ColorStateList", "view:drawable:colors", "", "void"), 61);
        tintBackgroundPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "tintBackground", "com.cyvenor.ui.channel.utils.DrawableHelper", "android.view.View:android.content.res.ColorStateList", "view:colors", "", "void"), 77);
    }
}
