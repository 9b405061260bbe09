/*
 * Shows a stack of round-cornered images loaded from URLs and cycles them: three images sit at
 * staggered offsets and scales while a fourth waits hidden, and each pass slides all four one step
 * left, fading the front out and the back in. setIconsBody builds the children, then calls
 * setImage to pick the four roles, initOriginStats to place them and startAnim to run a 500 ms
 * AnimatorSet. AnimEndListener then calls reSetImage to rotate the roles and posts MSG_NEXT to
 * AnimHandler, which starts the next pass. The static Body methods hold this logic, while each
 * same-named instance method builds a join point and hands an invoker to LibTryCatchRuntimeAspect.
 */
package com.rallerel.oversea.live.erlang.detail.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.rallerel.imgo.nightmode.view.SkinnableImageView;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;

import aopreflect.JoinPointFactory;

import res.AppResources;

import app.util7.ScreenUtil;

public class ErlangImageSwitchView extends SkinnableFrameLayout {

    /**
     * There is one static part per wrapped method, all filled by initJoinPoints from the static
     * initializer, so they exist before any constructor runs initAttrs.
     */
    public static JoinPoint.StaticPart initAttrsJoinPoint;
    public static JoinPoint.StaticPart setIconsJoinPoint;
    public static JoinPoint.StaticPart resizeJoinPoint;
    public static JoinPoint.StaticPart resetAnimatorJoinPoint;
    public static JoinPoint.StaticPart setImageJoinPoint;
    public static JoinPoint.StaticPart initOriginStatsJoinPoint;
    public static JoinPoint.StaticPart startAnimJoinPoint;
    public static JoinPoint.StaticPart reSetImageJoinPoint;
    public static JoinPoint.StaticPart setAnimOneJoinPoint;
    public static JoinPoint.StaticPart setAnimTwoJoinPoint;
    public static JoinPoint.StaticPart setAnimThreeJoinPoint;
    public static JoinPoint.StaticPart setAnimFourJoinPoint;

    /**
     * Children are kept in URL order; the last entry starts as the front image, and the roles move
     * toward index 0 each cycle, wrapping back to the end.
     */
    public final List<ImageView> imageViews = new ArrayList<>();
    public final Context context;
    public ImageView frontImage; // currentIndex
    public ImageView secondImage; // currentIndex - 1
    public ImageView thirdImage; // currentIndex - 2
    public ImageView backImage; // currentIndex - 3
    /**
     * Index in imageViews of frontImage; reSetImage lowers it by one per cycle and wraps it from
     * -1 to size - 1.
     */
    public int currentIndex;
    /**
     * Side length in pixels of every child image, used for both width and height; 50dp when the
     * attribute is absent.
     */
    public int singleWidth;
    /**
     * Width that resize writes into this view's layout params; 100dp by default.
     */
    public int totalWidth;
    /**
     * Horizontal step in pixels between neighbouring roles; with the 20dp default the front rests
     * at -40dp, the second at -20dp and the third at 0.
     */
    public float offset;
    /**
     * Rebuilt on every startAnim; the previous set is cancelled, with its listeners removed first.
     */
    public AnimatorSet animatorSet;
    /**
     * Posts the delayed MSG_NEXT that starts each later pass; resetAnimator clears its pending
     * messages.
     */
    public final AnimHandler animHandler;
    /**
     * Number of finished passes, incremented by AnimEndListener; once it reaches 3, no further
     * pass is scheduled.
     */
    public int animCount;

    static {
        initJoinPoints();
    }

    public ErlangImageSwitchView(Context context) throws Throwable {
        this(context, null);
    }

    // Accessors used by the animation listener and the handler.
    public static void callReSetImage(ErlangImageSwitchView view) {
        view.reSetImage();
    }

    public static int getAnimCount(ErlangImageSwitchView view) {
        return view.animCount;
    }

    /**
     * Post-increment returns the old count; the listener discards this result and reads the new
     * value through getAnimCount.
     */
    public static int incrementAnimCount(ErlangImageSwitchView view) {
        return view.animCount++;
    }

    public static AnimHandler getAnimHandler(ErlangImageSwitchView view) {
        return view.animHandler;
    }

    public static void callStartAnim(ErlangImageSwitchView view) throws Throwable {
        view.startAnim();
    }

    // Static join point parts used by the crash-handler aspect.
    private static void initJoinPoints() {
        // Each signature string gives a modifier flag, the method name, the declaring class, the
        // parameter types and names, and the return type, so these strings need updating whenever
        // a wrapped method's signature changes.
        JoinPointFactory factory = new JoinPointFactory("ErlangImageSwitchView.java", ErlangImageSwitchView.class);
        initAttrsJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "initAttrs", "com.rallerel.oversea.live.erlang.detail.widget.ErlangImageSwitchView", "android.content.Context:android.util.AttributeSet", "context:attrs", "", "void"), 77);
        setIconsJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "setIcons", "com.rallerel.oversea.live.erlang.detail.widget.ErlangImageSwitchView", "java.util.List", "urls", "", "void"), 89);
        resizeJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "resize", "com.rallerel.oversea.live.erlang.detail.widget.ErlangImageSwitchView", "", "", "", "void"), 251);
        resetAnimatorJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "resetAnimator", "com.rallerel.oversea.live.erlang.detail.widget.ErlangImageSwitchView", "", "", "", "void"), 258);
        setImageJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "setImage", "com.rallerel.oversea.live.erlang.detail.widget.ErlangImageSwitchView", "", "", "", "void"), 117);
        initOriginStatsJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "initOriginStats", "com.rallerel.oversea.live.erlang.detail.widget.ErlangImageSwitchView", "", "", "", "void"), 132);
        startAnimJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "startAnim", "com.rallerel.oversea.live.erlang.detail.widget.ErlangImageSwitchView", "", "", "", "void"), 154);
        reSetImageJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "reSetImage", "com.rallerel.oversea.live.erlang.detail.widget.ErlangImageSwitchView", "", "", "", "void"), 182);
        setAnimOneJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "setAnimOne", "com.rallerel.oversea.live.erlang.detail.widget.ErlangImageSwitchView", "android.view.View", "view", "", "android.animation.AnimatorSet$Builder"), 218);
        setAnimTwoJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "setAnimTwo", "com.rallerel.oversea.live.erlang.detail.widget.ErlangImageSwitchView", "android.view.View:android.animation.AnimatorSet$Builder", "view:builder", "", "android.animation.AnimatorSet$Builder"), 226);
        setAnimThreeJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "setAnimThree", "com.rallerel.oversea.live.erlang.detail.widget.ErlangImageSwitchView", "android.view.View:android.animation.AnimatorSet$Builder", "view:builder", "", "android.animation.AnimatorSet$Builder"), 235);
        setAnimFourJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "setAnimFour", "com.rallerel.oversea.live.erlang.detail.widget.ErlangImageSwitchView", "android.view.View:android.animation.AnimatorSet$Builder", "view:builder", "", "android.animation.AnimatorSet$Builder"), 244);
    }

    public static final void initAttrsBody(ErlangImageSwitchView view, Context context, AttributeSet attrs, JoinPoint joinPoint) {
        // Reads three sizes from the ErlangImageSwitchView styleable; a missing attribute falls
        // back to a dp default converted to pixels, and the int casts drop any fractional pixel.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, AppResources.styleable.ErlangImageSwitchView, 0, 0);
        view.singleWidth = (int) a.getDimension(AppResources.styleable.ErlangImageSwitchView_singleWidth, ScreenUtil.toPixelsFromDp(view.getContext(), 50.0f));
        view.totalWidth = (int) a.getDimension(AppResources.styleable.ErlangImageSwitchView_totalWidth, ScreenUtil.toPixelsFromDp(view.getContext(), 100.0f));
        view.offset = a.getDimension(AppResources.styleable.ErlangImageSwitchView_offset, ScreenUtil.toPixelsFromDp(view.getContext(), 20.0f));
        // The TypedArray is released only after all three values have been copied into fields.
        a.recycle();
    }

    /**
     * Puts the three visible roles in their resting pose, each role one offset further left and
     * 0.2 larger than the one behind it: with a 20 px offset, front is at -40 px and scale 1.4,
     * second at -20 px and 1.2, third at 0 and 1.0. backImage keeps the transparent -offset pose
     * that setIcons gave it, and null roles (fewer than three images) are skipped.
     */
    public static final void initOriginStatsBody(ErlangImageSwitchView view, JoinPoint joinPoint) {
        if (view.frontImage != null) {
            view.frontImage.setAlpha(1.0f);
            view.frontImage.setScaleX(1.4f);
            view.frontImage.setScaleY(1.4f);
            view.frontImage.setTranslationX(-view.offset * 2.0f);
        }
        if (view.secondImage != null) {
            view.secondImage.setAlpha(1.0f);
            view.secondImage.setScaleX(1.2f);
            view.secondImage.setScaleY(1.2f);
            view.secondImage.setTranslationX(-view.offset * 1.0f);
        }
        if (view.thirdImage != null) {
            view.thirdImage.setAlpha(1.0f);
            view.thirdImage.setScaleX(1.0f);
            view.thirdImage.setScaleY(1.0f);
            view.thirdImage.setTranslationX(0.0f);
        }
    }

    /**
     * Called once a pass has ended: the faded-out front is reset to the hidden back pose and
     * re-added as the first child, so in default drawing order it is drawn beneath the others. All
     * four roles then shift one index down.
     */
    public static final void reSetImageBody(ErlangImageSwitchView view, JoinPoint joinPoint) {
        // Removal must come before the addView below, because a child that still has a parent
        // cannot be added again.
        view.removeView(view.frontImage);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(view.singleWidth, view.singleWidth, 8388629);
        view.frontImage.setAlpha(0.0f);
        view.frontImage.setScaleX(1.0f);
        view.frontImage.setScaleY(1.0f);
        view.frontImage.setTranslationX(-view.offset);
        view.addView(view.frontImage, 0, params);
        // Example: with 5 images and currentIndex 4, it becomes 3, giving front 3, second 2, third
        // 1 and back 0. With 4 images and currentIndex 3, the back index wraps from -1 to 3, which
        // is the image just reset.
        view.currentIndex--;
        if (view.currentIndex < 0) {
            view.currentIndex = view.imageViews.size() - 1;
        }
        int index = view.currentIndex;
        view.frontImage = view.imageViews.get(index);
        if (--index < 0) {
            index = view.imageViews.size() - 1;
        }
        view.secondImage = view.imageViews.get(index);
        if (--index < 0) {
            index = view.imageViews.size() - 1;
        }
        view.thirdImage = view.imageViews.get(index);
        if (--index < 0) {
            index = view.imageViews.size() - 1;
        }
        view.backImage = view.imageViews.get(index);
    }

    /**
     * Listeners are removed before cancel because cancelling an AnimatorSet also calls
     * onAnimationEnd, which would make AnimEndListener rotate the roles and post another pass.
     */
    public static final void resetAnimatorBody(ErlangImageSwitchView view, JoinPoint joinPoint) {
        if (view.animatorSet != null) {
            view.animatorSet.removeAllListeners();
            view.animatorSet.cancel();
        }
        if (view.animHandler != null) {
            // Drops any queued MSG_NEXT, so a delayed pass cannot start after the children are
            // removed below.
            view.animHandler.removeCallbacksAndMessages(null);
        }
        view.removeAllViews();
    }

    /**
     * Assumes layout params are already set, for example after inflation into a parent;
     * getLayoutParams returns null otherwise. Only the width changes, and setLayoutParams requests
     * a new layout.
     */
    public static final void resizeBody(ErlangImageSwitchView view, JoinPoint joinPoint) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = view.totalWidth;
        view.setLayoutParams(params);
    }

    /**
     * The back role fades in and slides from its current translation (-offset after a reset) to 0,
     * landing in the third role's resting place; both animators join the shared builder, so they
     * play with the rest.
     */
    public static final AnimatorSet.Builder setAnimFourBody(ErlangImageSwitchView view, View target, AnimatorSet.Builder builder, JoinPoint joinPoint) {
        return builder.with(ObjectAnimator.ofFloat(target, "alpha", new float[]{0.0f, 1.0f})).with(ObjectAnimator.ofFloat(target, "translationX", new float[]{target.getTranslationX(), 0.0f}));
    }

    /**
     * Starts the set with play, so view.animatorSet must already exist; the front slides one
     * offset further left and fades out. With a 20 px offset and the front at -40 px, distance is
     * 40 + 20 = 60, so it ends at -60 px.
     */
    public static final AnimatorSet.Builder setAnimOneBody(ErlangImageSwitchView view, View target, JoinPoint joinPoint) {
        int distance = (int) (Math.abs(target.getTranslationX()) + view.offset);
        return view.animatorSet.play(ObjectAnimator.ofFloat(target, "translationX", new float[]{target.getTranslationX(), -distance})).with(ObjectAnimator.ofFloat(target, "alpha", new float[]{1.0f, 0.0f}));
    }

    /**
     * The third role moves one offset left and grows from 1.0 to 1.2, ending in the second role's
     * resting pose; with a 20 px offset it goes from 0 to -20 px.
     */
    public static final AnimatorSet.Builder setAnimThreeBody(ErlangImageSwitchView view, View target, AnimatorSet.Builder builder, JoinPoint joinPoint) {
        int distance = (int) (Math.abs(target.getTranslationX()) + view.offset);
        return builder.with(ObjectAnimator.ofFloat(target, "translationX", new float[]{target.getTranslationX(), -distance})).with(ObjectAnimator.ofFloat(target, "scaleX", new float[]{1.0f, 1.2f})).with(ObjectAnimator.ofFloat(target, "scaleY", new float[]{1.0f, 1.2f}));
    }

    /**
     * The second role moves one offset left and grows from 1.2 to 1.4, reaching the front's
     * resting pose; from -20 px with a 20 px offset it ends at -40 px.
     */
    public static final AnimatorSet.Builder setAnimTwoBody(ErlangImageSwitchView view, View target, AnimatorSet.Builder builder, JoinPoint joinPoint) {
        int distance = (int) (Math.abs(target.getTranslationX()) + view.offset);
        return builder.with(ObjectAnimator.ofFloat(target, "translationX", new float[]{target.getTranslationX(), -distance})).with(ObjectAnimator.ofFloat(target, "scaleX", new float[]{1.2f, 1.4f})).with(ObjectAnimator.ofFloat(target, "scaleY", new float[]{1.2f, 1.4f}));
    }

    public static final void setIconsBody(ErlangImageSwitchView view, List urls, JoinPoint joinPoint) throws Throwable {
        // A null or empty list returns at once, so the current images and any running pass stay
        // untouched.
        if (urls != null && urls.size() != 0) {
            // Old children and any pass or queued restart are removed before the new views are
            // built, so no listener from the old set can rotate the new list.
            view.imageViews.clear();
            view.resetAnimator();
            view.resize();
            for (int i = 0; i < urls.size(); i++) {
                String url = (String) urls.get(i);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(view.singleWidth, view.singleWidth, 8388629);
                SkinnableImageView imageView = new SkinnableImageView(view.context);
                // Glide loads each URL asynchronously with 6dp rounded corners and shows the
                // placeholder until the bitmap arrives, so the view is added before its image is
                // ready.
                Glide.with(view).load(url).apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtil.toPixelsFromDp(view.context, 6.0f))).placeholder(AppResources.drawable.erlang_camera_cover_placeholder)).into(imageView);
                // New children start in the hidden back pose, transparent at -offset, so images
                // beyond the four roles stay invisible.
                imageView.setAlpha(0.0f);
                imageView.setTranslationX(-view.offset);
                // Children are appended in URL order, so the last URL becomes the front image in
                // setImage.
                view.addView(imageView, params);
                view.imageViews.add(imageView);
            }
            // Order matters: roles must be chosen before initOriginStats positions them and before
            // startAnim, which needs all four.
            view.setImage();
            view.initOriginStats();
            view.startAnim();
        }
    }

    /**
     * Assigns roles from the end of the list, one index lower per role: with 5 images, front is 4,
     * second 3, third 2 and back 1. With fewer than four images, some roles are not assigned here,
     * and startAnim then does nothing.
     */
    public static final void setImageBody(ErlangImageSwitchView view, JoinPoint joinPoint) {
        view.currentIndex = view.imageViews.size() - 1;
        view.frontImage = view.imageViews.get(view.currentIndex);
        if (view.imageViews.size() > 1) {
            view.secondImage = view.imageViews.get(view.currentIndex - 1);
        }
        if (view.imageViews.size() > 2) {
            view.thirdImage = view.imageViews.get(view.currentIndex - 2);
        }
        if (view.imageViews.size() > 3) {
            view.backImage = view.imageViews.get(view.currentIndex - 3);
        }
    }

    /**
     * Runs only when there are at least four images and all four roles are set. Any running set is
     * cancelled with its listeners removed first, so its end callback cannot rotate the roles a
     * second time.
     */
    public static final void startAnimBody(ErlangImageSwitchView view, JoinPoint joinPoint) throws Throwable {
        if (view.imageViews.size() >= 4 && view.frontImage != null && view.secondImage != null && view.thirdImage != null && view.backImage != null) {
            if (view.animatorSet != null) {
                view.animatorSet.removeAllListeners();
                view.animatorSet.cancel();
            }
            // A new set is needed for each pass: setAnimOne calls play on this field, so it must
            // be assigned before any builder is made.
            view.animatorSet = new AnimatorSet();
            AnimatorSet.Builder oneBuilder = view.setAnimOne(view.frontImage);
            AnimatorSet.Builder builder = view.setAnimTwo(view.secondImage, oneBuilder);
            // Three and Four both extend the builder returned by Two; Builder.with returns the
            // same builder, so every animator is tied to the front's play and all start together.
            view.setAnimThree(view.thirdImage, builder);
            view.setAnimFour(view.backImage, builder);
            // Setting the duration on the set applies 500 ms to every child animator.
            view.animatorSet.setDuration(500L);
            view.animatorSet.addListener(new ErlangImageSwitchView$AnimEndListener(view));
            view.animatorSet.start();
        }
    }

    @WithTryCatchRuntime
    private void initAttrs(Context context, AttributeSet attrs) throws Throwable {
        // The join point records this view as both this and target plus both arguments; every
        // wrapper below packs its array in the same order, view first and join point last.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(initAttrsJoinPoint, this, this, context, attrs);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] objArr = new Object[]{this, context, attrs, joinPoint};
        aspect.excuteWithTryCatch(new ImageSwitchContextCall(objArr).linkJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void initOriginStats() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(initOriginStatsJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] objArr = new Object[]{this, joinPoint};
        aspect.excuteWithTryCatch(new ImageSwitchInitOriginStatsCall(objArr).linkJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void reSetImage() {
        // Unlike the other wrappers, this one declares no checked exception because callReSetImage
        // runs inside onAnimationEnd, which cannot throw one, so any Throwable is rethrown
        // unchecked.
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(reSetImageJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objArr = new Object[]{this, joinPoint};
            aspect.excuteWithTryCatch(new ImageSwitchReSetImageCall(objArr).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @WithTryCatchRuntime
    private void resize() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(resizeJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] objArr = new Object[]{this, joinPoint};
        aspect.excuteWithTryCatch(new ImageSwitchResizeCall(objArr).linkJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private AnimatorSet.Builder setAnimFour(View view, AnimatorSet.Builder builder) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(setAnimFourJoinPoint, this, this, view, builder);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] objArr = new Object[]{this, view, builder, joinPoint};
        return (AnimatorSet.Builder) aspect.excuteWithTryCatch(new ImageSwitchSetAnimFourCall(objArr).linkJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private AnimatorSet.Builder setAnimOne(View view) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(setAnimOneJoinPoint, this, this, view);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] objArr = new Object[]{this, view, joinPoint};
        // The aspect's result is cast back to the Builder, which startAnimBody passes to
        // setAnimTwo to chain the other roles.
        return (AnimatorSet.Builder) aspect.excuteWithTryCatch(new ImageSwitchSetAnimOneCall(objArr).linkJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private AnimatorSet.Builder setAnimThree(View view, AnimatorSet.Builder builder) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(setAnimThreeJoinPoint, this, this, view, builder);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] objArr = new Object[]{this, view, builder, joinPoint};
        return (AnimatorSet.Builder) aspect.excuteWithTryCatch(new ImageSwitchSetAnimThreeCall(objArr).linkJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private AnimatorSet.Builder setAnimTwo(View view, AnimatorSet.Builder builder) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(setAnimTwoJoinPoint, this, this, view, builder);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] objArr = new Object[]{this, view, builder, joinPoint};
        return (AnimatorSet.Builder) aspect.excuteWithTryCatch(new ImageSwitchSetAnimTwoCall(objArr).linkJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void setImage() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(setImageJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] objArr = new Object[]{this, joinPoint};
        aspect.excuteWithTryCatch(new ImageSwitchSetImageCall(objArr).linkJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void startAnim() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(startAnimJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] objArr = new Object[]{this, joinPoint};
        aspect.excuteWithTryCatch(new ImageSwitchStartAnimCall(objArr).linkJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public void resetAnimator() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(resetAnimatorJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] objArr = new Object[]{this, joinPoint};
        aspect.excuteWithTryCatch(new ImageSwitchResetAnimatorCall(objArr).linkJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public void setIcons(List<String> urls) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(setIconsJoinPoint, this, this, urls);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] objArr = new Object[]{this, urls, joinPoint};
        aspect.excuteWithTryCatch(new ImageSwitchListCall(objArr).linkJoinPoint(69648));
    }

    public ErlangImageSwitchView(Context context, AttributeSet attrs) throws Throwable {
        this(context, attrs, 0);
    }

    public ErlangImageSwitchView(Context context, AttributeSet attrs, int defStyleAttr) throws Throwable {
        super(context, attrs, defStyleAttr);
        // Runs before the context field and animHandler are assigned, which is why initAttrsBody
        // reads the context argument and getContext rather than those fields.
        initAttrs(context, attrs);
        this.context = context;
        setChildrenDrawingOrderEnabled(true);
        // Created last, after the attributes are read; the handler holds only a weak reference
        // back to this view.
        this.animHandler = new AnimHandler(this);
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Bound to the main looper, so startAnim runs on the UI thread; the view is held weakly so
     * that a queued delayed message does not keep it from being collected.
     */
    public static class AnimHandler extends Handler {
        /**
         * The only message code acted on; AnimEndListener posts it with a 1 s delay.
         */
        public static final int MSG_NEXT = 1;
        public static JoinPoint.StaticPart handleMessageJoinPoint;
        public final WeakReference<ErlangImageSwitchView> viewRef;

        static {
            initHandlerJoinPoints();
        }

        public AnimHandler(ErlangImageSwitchView view) {
            super(Looper.getMainLooper());
            this.viewRef = new WeakReference<>(view);
        }

        public static void initHandlerJoinPoints() {
            JoinPointFactory factory = new JoinPointFactory("ErlangImageSwitchView.java", AnimHandler.class);
            handleMessageJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "handleMessage", "com.rallerel.oversea.live.erlang.detail.widget.ErlangImageSwitchView$AnimHandler", "android.os.Message", "msg", "", "void"), 282);
        }

        /**
         * Runs the base Handler behaviour first, then starts the next pass only for MSG_NEXT and
         * only while the view has not been collected; other codes do nothing more.
         */
        public static final void handleMessageBody(AnimHandler handler, Message msg, JoinPoint joinPoint) throws Throwable {
            handler.superHandleMessage(msg);
            if (msg.what == MSG_NEXT && handler.viewRef.get() != null) {
                ErlangImageSwitchView.callStartAnim(handler.viewRef.get());
            }
        }

        @Override
        @WithTryCatchRuntime
        public void handleMessage(@NonNull Message msg) {
            // handleMessage overrides Handler and cannot declare checked exceptions, so any
            // Throwable from the aspect is rethrown unchecked.
            try {
                JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(handleMessageJoinPoint, this, this, msg);
                LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
                Object[] objArr = new Object[]{this, msg, joinPoint};
                aspect.excuteWithTryCatch(new AnimHandlerCall(objArr).linkJoinPoint(69648));
            } catch (Throwable thrown) {
                throw rethrowFromHandler(thrown);
            }
        }

        // Rethrows a checked throwable without declaring it.
        private static <T extends Throwable> RuntimeException rethrowFromHandler(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Lets the static body reach Handler.handleMessage, which a static method cannot call
         * through super.
         */
        private void superHandleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }
}
