/*
 * Shows floating avatar hearts: each heart is a 40dp image view added at a bottom corner, loaded
 * from a URL picked at random from the bound list, and animated up a random Bezier curve, then
 * removed when its animation ends. bindImgList stores the list and caps the automatic burst at
 * three; on first show it schedules tickRunnable to add one heart every 500 ms after a 2 s delay.
 * Methods annotated WithTryCatchRuntime build a join point from a static part created at class
 * load and hand a closure to LibTryCatchRuntimeAspect. Sizes from onSizeChanged shape the curve,
 * and detaching or going GONE clears the hearts and pending ticks.
 */
package com.rallerel.oversea.live.erlang.widget.like;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import app.core.AppContext;
import app.erlang.like.BezierPointEvaluator;
import app.erlang.like.LikeLayoutHideCall;
import app.erlang.like.LikeLayoutGetCall;
import app.erlang.like.LikeLayoutImageCall;
import app.erlang.like.LikeLayoutListCall;
import app.erlang.like.LikeLayoutPrepareCall;
import app.erlang.like.LikeLayoutResetCall;
import app.erlang.like.LikeLayoutStringCall;
import app.erlang.like.LikeLayoutValueCall;
import app.util7.DensityUtils;
import app.util7.VibratorUtils;

import com.rallerel.imgo.nightmode.view.SkinnableImageView;
import com.rallerel.imgo.nightmode.view.SkinnableRelativeLayout;
import com.rallerel.mpdt.util.UeecReporterUtil;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;

import aopreflect.JoinPointFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.aspectj.lang.JoinPoint;

import appres.AppResources;

import aopruntime.ArgConverter;

public class ErlangLikeLayout extends SkinnableRelativeLayout {

    public static final String TAG = "MeetLikeLayout";
    /**
     * Join point static parts, filled once by initJoinPoints when the class loads and read by each
     * wrapped method on every call.
     */
    public static JoinPoint.StaticPart getRandomUpInfoStaticPart;
    public static JoinPoint.StaticPart bindImgListStaticPart;
    public static JoinPoint.StaticPart onLikeClickStaticPart;
    public static JoinPoint.StaticPart firstShowLikeHeartsStaticPart;
    public static JoinPoint.StaticPart addLikeViewStaticPart;
    public static JoinPoint.StaticPart releaseStaticPart;
    public static JoinPoint.StaticPart startAnimationStaticPart;
    public static JoinPoint.StaticPart isRTLStaticPart;
    /**
     * Last size reported to onSizeChanged; both are zero until the first layout pass, and then
     * getPoints gets non-positive ranges, which randomBelow turns into 0.
     */
    public int mWidth;
    public int mHeight;
    public Random random;
    /**
     * Number of automatic hearts tickRunnable has added so far, compared against imgCount on every
     * tick.
     */
    public int currentIndex = 0;
    /**
     * Upper bound on automatic hearts; applyImgList sets it to the list size capped at 3.
     */
    public int imgCount = 3;
    public int iconWidth;
    public int iconHeight;
    /**
     * One params object shared by every added heart: 40dp square, aligned to the parent bottom and
     * to the left or right edge chosen by isRTL in init.
     */
    public RelativeLayout.LayoutParams layoutParams;
    public List<String> mImgList;
    /**
     * Set from the forceLtr style attribute; when true, isLayoutRtl answers false even under a
     * right-to-left configuration.
     */
    public boolean forceLtr;
    public boolean isAddLikeView = true;

    /**
     * Bound to the main looper, so each tick runs on the UI thread that owns the child views.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // Example with imgCount 3: hearts are added 2.0 s, 2.5 s and 3.0 s after startTicking,
            // and the run at 3.5 s sees currentIndex 3 and stops.
            if (currentIndex < imgCount) {
                addLikeView(getRandomUpInfo());
                currentIndex++;
                // Reposts itself; only the else branch ends the chain.
                handler.postDelayed(this, 500);
            } else {
                // Drops any copy still queued; the current run is already executing and posts
                // nothing more.
                handler.removeCallbacks(this);
            }
        }
    };

    static {
        initJoinPoints();
    }

    @WithTryCatchRuntime
    public void bindImgList(List<String> imgList, boolean isFirstShow) {
        try {
            // isFirstShow is boxed so it can sit in the Object argument arrays of the join point
            // and the closure.
            JoinPoint joinPoint = JoinPointFactory.makeJP(bindImgListStaticPart, this, this, imgList, ArgConverter.booleanObject(isFirstShow));
            LibTryCatchRuntimeAspect libTryCatchRuntimeAspect = LibTryCatchRuntimeAspect.aspectOf();
            libTryCatchRuntimeAspect.excuteWithTryCatch(new LikeLayoutListCall(new Object[]{this, imgList, ArgConverter.booleanObject(isFirstShow), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Body of bindImgList, run by the try-catch aspect.
    public static final void applyImgList(ErlangLikeLayout layout, List<String> imgList, boolean isFirstShow, JoinPoint point) throws Throwable {
        // A null or empty list leaves the previous list, imgCount and any pending ticks untouched.
        if (imgList == null || imgList.isEmpty()) {
            return;
        }
        layout.mImgList = imgList;
        if (layout.isImgListEmpty()) {
            layout.imgCount = 0;
        } else {
            // Example: a list of 5 URLs gives imgCount 3, a list of 2 gives 2.
            layout.imgCount = Math.min(layout.mImgList.size(), 3);
        }
        // Only a first show starts the delayed burst; later binds just replace the URLs used by
        // clicks.
        if (isFirstShow) {
            layout.firstShowLikeHearts();
        }
    }

    public ErlangLikeLayout(Context context) throws Throwable {
        this(context, null);
    }

    public ErlangLikeLayout(Context context, AttributeSet attrs) throws Throwable {
        this(context, attrs, 0);
    }

    public ErlangLikeLayout(Context context, AttributeSet attrs, int defStyleAttr) throws Throwable {
        super(context, attrs, defStyleAttr);
        // forceLtr has to be read before init, because init calls isRTL, which depends on it.
        TypedArray a = context.obtainStyledAttributes(attrs, AppResources.styleable.ErlangLikeLayout);
        if (a != null) {
            forceLtr = a.getBoolean(AppResources.styleable.ErlangLikeLayout_forceLtr, false);
            a.recycle();
        }
        init();
    }

    /**
     * One fifth of the height: the appear animation lifts the heart by this much, and getPoints
     * subtracts it from the start point.
     */
    private float getTranslationHeight() {
        return mHeight / 5f;
    }

    /**
     * Builds the shared layout params and the Random used by randomBelow; both must exist before
     * any heart is added or any curve computed.
     */
    private void init() throws Throwable {
        iconWidth = DensityUtils.toPixelsFromDp(getContext(), 40.0f);
        iconHeight = DensityUtils.toPixelsFromDp(getContext(), 40.0f);
        layoutParams = new RelativeLayout.LayoutParams(iconWidth, iconHeight);
        // Hearts sit 14dp in from the left edge when RTL and 14dp in from the right edge
        // otherwise, always at the bottom.
        if (isRTL()) {
            layoutParams.addRule(ALIGN_PARENT_LEFT);
            layoutParams.leftMargin = dpToPx(14.0f);
        } else {
            layoutParams.addRule(ALIGN_PARENT_RIGHT);
            layoutParams.rightMargin = dpToPx(14.0f);
        }
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
        random = new Random();
    }

    public final int dpToPx(float dp) {
        int pixels = DensityUtils.toPixelsFromDp(getContext(), dp);
        return pixels;
    }

    @WithTryCatchRuntime
    private String getRandomUpInfo() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJP(getRandomUpInfoStaticPart, this, this);
            LibTryCatchRuntimeAspect libTryCatchRuntimeAspect = LibTryCatchRuntimeAspect.aspectOf();
            // The aspect hands back the closure's result as an Object, cast back to String here.
            return (String) libTryCatchRuntimeAspect.excuteWithTryCatch(new LikeLayoutGetCall(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Body of getRandomUpInfo, run by the try-catch aspect.
    public static final String pickRandomImgUrl(ErlangLikeLayout layout, JoinPoint point) {
        // Null tells callers there is nothing to show; both showHeartImage and handleLikeClick
        // skip an empty URL.
        if (layout.isImgListEmpty()) {
            return null;
        }
        // randomBelow(size) returns 0 to size-1 for a non-empty list, so the index is always in
        // range.
        int index = layout.randomBelow(layout.mImgList.size());
        return layout.mImgList.get(index);
    }

    private boolean isImgListEmpty() {
        return mImgList == null || mImgList.isEmpty();
    }

    @WithTryCatchRuntime
    private boolean isRTL() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJP(isRTLStaticPart, this, this);
        LibTryCatchRuntimeAspect libTryCatchRuntimeAspect = LibTryCatchRuntimeAspect.aspectOf();
        // The aspect's Object result is unboxed through ArgConverter.
        return ArgConverter.booleanValue(libTryCatchRuntimeAspect.excuteWithTryCatch(new LikeLayoutValueCall(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648)));
    }

    // Body of isRTL, run by the try-catch aspect.
    public static final boolean isLayoutRtl(ErlangLikeLayout layout, JoinPoint point) {
        // Reads the direction from the application-wide configuration, not from this view's own
        // layout direction, and forceLtr overrides it.
        return AppContext.getContext().getResources().getConfiguration().getLayoutDirection() == LAYOUT_DIRECTION_RTL && !layout.forceLtr;
    }

    @WithTryCatchRuntime
    private void startAnimation(ImageView target) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJP(startAnimationStaticPart, this, this, target);
        LibTryCatchRuntimeAspect libTryCatchRuntimeAspect = LibTryCatchRuntimeAspect.aspectOf();
        libTryCatchRuntimeAspect.excuteWithTryCatch(new LikeLayoutImageCall(new Object[]{this, target, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    // Body of startAnimation, run by the try-catch aspect.
    public static final void animateImageView(ErlangLikeLayout layout, ImageView target, JoinPoint point) throws Throwable {
        // A failure while building or starting the animator is reported with its message instead
        // of propagating.
        try {
            Animator mAnimatorSet = layout.createLikeAnimator(target);
            // The end listener detaches the image view from this layout once the whole sequence
            // finishes, so finished hearts do not pile up.
            mAnimatorSet.addListener(new AnimationEndListener(target));
            mAnimatorSet.start();
        } catch (Exception e) {
            UeecReporterUtil.reportAppCrash(e.getMessage());
        }
    }

    @WithTryCatchRuntime
    private void addLikeView(String upHeadUrl) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJP(addLikeViewStaticPart, this, this, upHeadUrl);
            LibTryCatchRuntimeAspect libTryCatchRuntimeAspect = LibTryCatchRuntimeAspect.aspectOf();
            libTryCatchRuntimeAspect.excuteWithTryCatch(new LikeLayoutStringCall(new Object[]{this, upHeadUrl, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Body of addLikeView, run by the try-catch aspect.
    public static final void showHeartImage(ErlangLikeLayout layout, String upHeadUrl, JoinPoint point) throws Throwable {
        // A null or empty URL adds nothing.
        if (TextUtils.isEmpty(upHeadUrl)) {
            return;
        }
        // A layout that is not VISIBLE adds nothing, though a tick that lands here still counts
        // toward currentIndex.
        if (layout.getVisibility() != VISIBLE) {
            return;
        }
        ImageRequestOptions options = ImageRequestOptions.toBuilder(ImageLoader.defaultOptions).withPlaceholderResId(0).build();
        Context context = layout.getContext();
        SkinnableImageView imageView = new SkinnableImageView(context);
        // Added with the shared params and animated at once, so the heart starts moving while its
        // image is still loading.
        layout.addView(imageView, layout.layoutParams);
        layout.startAnimation(imageView);
        ImageLoader.loadImage(imageView, upHeadUrl, options, null);
    }

    /**
     * Plays the 100 ms appear set, then the move set, about 2.1 s in total before
     * AnimationEndListener removes the view.
     */
    public final Animator createLikeAnimator(View targetView) throws Throwable {
        AnimatorSet appearAnimatorSet = createAppearAnimator(targetView);
        AnimatorSet moveAnimatorSet = createMoveAnimator(targetView);
        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.setTarget(targetView);
        mAnimatorSet.playSequentially(appearAnimatorSet, moveAnimatorSet);

        return mAnimatorSet;
    }

    public final AnimatorSet createAppearAnimator(View targetView) {
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(targetView, "alpha", 0.2f, 1.0f);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(targetView, "scaleX", 0.25f, 1f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(targetView, "scaleY", 0.25f, 1f);
        // Lifts the icon by mHeight / 5 while it fades in from 0.2 and grows from a quarter to
        // full size.
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(targetView, "translationY", 0, -getTranslationHeight());

        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.setTarget(targetView);
        mAnimatorSet.playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator, translationAnimator);
        mAnimatorSet.setDuration(100);

        return mAnimatorSet;
    }

    /**
     * Animates a PointF from points[0] to points[3] through BezierPointEvaluator built with the
     * middle two points, while the heart shrinks.
     */
    public final AnimatorSet createMoveAnimator(View targetView) throws Throwable {
        List<PointF> points = getPoints();
        BezierPointEvaluator evaluator = new BezierPointEvaluator(points.get(1), points.get(2));
        ValueAnimator bezierValueAnimator = ValueAnimator.ofObject(evaluator, points.get(0), points.get(3));
        // The update listener moves the view to each animated point and fades it out.
        bezierValueAnimator.addUpdateListener(new AnimationUpdateLister(targetView));

        AnimatorSet scaleAnimatorSet = createShrinkAnimator(targetView);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(bezierValueAnimator, scaleAnimatorSet);
        // setDuration on a set applies to every child, so the 1000 ms shrink also runs for 2000 ms
        // here.
        animatorSet.setDuration(2000);
        animatorSet.setTarget(targetView);

        return animatorSet;
    }

    /**
     * Shrinks the heart from full size to 20% of it on both axes.
     */
    public final AnimatorSet createShrinkAnimator(View targetView) {
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(targetView, "scaleX", 1f, 0.2f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(targetView, "scaleY", 1f, 0.2f);

        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        mAnimatorSet.setDuration(1000);
        mAnimatorSet.setTarget(targetView);

        return mAnimatorSet;
    }

    /**
     * Returns four points in order: the start near the icon's corner, two random control points,
     * and an end at the top edge (y 0) with a random x. The control points lie in a band of height
     * mHeight - bottomOffset from the top: the first in its upper half, the second in its lower
     * half.
     */
    private List<PointF> getPoints() throws Throwable {
        List<PointF> points = new ArrayList<>();
        if (isRTL()) {
            // RTL example with mWidth 1080, iconWidth 120 and 14dp as 42 px: rightOffset is 78, so
            // the curve starts at x 78 and the other x values fall in 0 to 1001.
            int rightOffset = iconWidth - dpToPx(14.0f);
            // Example with mHeight 1000, iconHeight 120 and 15dp as 45 px: 1000 - 200 - 120 - 45
            // gives 635, so the band is 365 high, the first control y is 0 to 181 and the second
            // 182 to 363.
            int bottomOffset = (int) (mHeight - getTranslationHeight() - iconHeight - dpToPx(15f));
            int anchorX = rightOffset;
            int anchorY = bottomOffset;
            int p1X = randomBelow(mWidth - rightOffset);

            int p2X = randomBelow(mWidth - rightOffset);
            int p2Y = randomBelow((mHeight - bottomOffset) / 2);

            int p3X = randomBelow(mWidth - rightOffset);
            int p3Y = randomBelow((mHeight - bottomOffset) / 2) + (mHeight - bottomOffset) / 2;

            points.add(new PointF(anchorX, anchorY));
            points.add(new PointF(p2X, p2Y));
            points.add(new PointF(p3X, p3Y));
            points.add(new PointF(p1X, 0));
        } else {
            // LTR example with mWidth 1080, iconWidth 120 and 14dp as 42 px: rightOffset is 918,
            // so the curve starts at x 918 and the other x values fall in 0 to 917.
            int rightOffset = mWidth - iconWidth - dpToPx(14.0f);
            int bottomOffset = (int) (mHeight - getTranslationHeight() - iconHeight - dpToPx(15f));
            int anchorX = rightOffset;
            int anchorY = bottomOffset;
            int p1X = randomBelow(rightOffset);

            int p2X = randomBelow(rightOffset);
            int p2Y = randomBelow((mHeight - bottomOffset) / 2);

            int p3X = randomBelow(rightOffset);
            int p3Y = randomBelow((mHeight - bottomOffset) / 2) + (mHeight - bottomOffset) / 2;

            points.add(new PointF(anchorX, anchorY));
            points.add(new PointF(p2X, p2Y));
            points.add(new PointF(p3X, p3Y));
            points.add(new PointF(p1X, 0));
        }
        return points;
    }

    /**
     * Returns 0 for a zero or negative bound instead of calling nextInt, which would throw
     * IllegalArgumentException.
     */
    public final int randomBelow(int max) {
        if (max > 0) {
            return random.nextInt(max);
        }
        return 0;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @WithTryCatchRuntime
    public void onLikeClick() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJP(onLikeClickStaticPart, this, this);
            LibTryCatchRuntimeAspect libTryCatchRuntimeAspect = LibTryCatchRuntimeAspect.aspectOf();
            libTryCatchRuntimeAspect.excuteWithTryCatch(new LikeLayoutResetCall(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Body of onLikeClick, run by the try-catch aspect.
    public static final void handleLikeClick(ErlangLikeLayout layout, JoinPoint point) {
        // Manual like: does nothing without URLs; otherwise adds one heart and vibrates for 30L,
        // but only when the picked URL is non-empty.
        if (layout.isImgListEmpty()) {
            return;
        }
        String randomUpInfo = layout.getRandomUpInfo();
        if (!TextUtils.isEmpty(randomUpInfo)) {
            layout.addLikeView(randomUpInfo);
            VibratorUtils.vibrate(layout.getContext(), 30L);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Releasing on detach clears the hearts and stops tickRunnable from posting to a layout
        // that is no longer attached.
        super.onDetachedFromWindow();
        release();
    }

    @WithTryCatchRuntime
    private void release() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJP(releaseStaticPart, this, this);
            LibTryCatchRuntimeAspect libTryCatchRuntimeAspect = LibTryCatchRuntimeAspect.aspectOf();
            libTryCatchRuntimeAspect.excuteWithTryCatch(new LikeLayoutPrepareCall(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Body of release, run by the try-catch aspect.
    public static final void clearLikeViews(ErlangLikeLayout layout, JoinPoint point) {
        // Clears each child's view animation, then removes all children at once.
        View v;
        for (int i = 0, size = layout.getChildCount(); i < size; i++) {
            v = layout.getChildAt(i);
            v.clearAnimation();
        }
        layout.removeAllViews();
        // Cancels queued ticks so no heart is added after release; currentIndex keeps its value.
        layout.handler.removeCallbacks(layout.tickRunnable);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // getWidth and getHeight match w and h here; the stored values feed getPoints and
        // getTranslationHeight.
        mWidth = getWidth();
        mHeight = getHeight();
    }

    @WithTryCatchRuntime
    private void firstShowLikeHearts() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJP(firstShowLikeHeartsStaticPart, this, this);
        LibTryCatchRuntimeAspect libTryCatchRuntimeAspect = LibTryCatchRuntimeAspect.aspectOf();
        libTryCatchRuntimeAspect.excuteWithTryCatch(new LikeLayoutHideCall(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    // Body of firstShowLikeHearts, run by the try-catch aspect.
    public static final void startTicking(ErlangLikeLayout layout, JoinPoint point) {
        // Does nothing without URLs; otherwise the first automatic heart comes 2000 ms later and
        // tickRunnable continues from there.
        if (!layout.isImgListEmpty()) {
            layout.handler.postDelayed(layout.tickRunnable, 2000);
        }
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only GONE releases; INVISIBLE keeps the children and ticks, though showHeartImage adds
        // nothing while the layout is not VISIBLE.
        if (visibility == GONE) {
            release();
        }
    }

    public void setIsAddLikeView(boolean isAddLikeView) {
        this.isAddLikeView = isAddLikeView;
    }

    public void setVisible(boolean visible) {
        // false means GONE, which reaches onVisibilityChanged and releases the hearts when the
        // visibility actually changes.
        setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Runs once from the static block; each static part describes one wrapped method by name,
     * declaring type, parameter types and names, and return type, for the join points built on
     * each call.
     */
    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("ErlangLikeLayout.java", ErlangLikeLayout.class);
        getRandomUpInfoStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "getRandomUpInfo", "com.rallerel.oversea.live.erlang.widget.like.ErlangLikeLayout", "", "", "", "java.lang.String"), 143);
        bindImgListStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "bindImgList", "com.rallerel.oversea.live.erlang.widget.like.ErlangLikeLayout", "java.util.List:boolean", "imgList:isFirstShow", "", "void"), 155);
        onLikeClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onLikeClick", "com.rallerel.oversea.live.erlang.widget.like.ErlangLikeLayout", "", "", "", "void"), 174);
        firstShowLikeHeartsStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "firstShowLikeHearts", "com.rallerel.oversea.live.erlang.widget.like.ErlangLikeLayout", "", "", "", "void"), 193);
        addLikeViewStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "addLikeView", "com.rallerel.oversea.live.erlang.widget.like.ErlangLikeLayout", "java.lang.String", "imgUrl", "", "void"), 220);
        releaseStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "release", "com.rallerel.oversea.live.erlang.widget.like.ErlangLikeLayout", "", "", "", "void"), 235);
        startAnimationStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "startAnimation", "com.rallerel.oversea.live.erlang.widget.like.ErlangLikeLayout", "android.widget.ImageView", "target", "", "void"), 247);
        isRTLStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "isRTL", "com.rallerel.oversea.live.erlang.widget.like.ErlangLikeLayout", "", "", "", "boolean"), 392);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
