/*
 * Shows a gift image flying across the screen, loaded from a URL. The public
 * startGiftViewAnim(String) builds a square ImageView, attaches it to the activity's content view,
 * loads the image and calls the private startGiftViewAnim(ImageView). That overload plays a
 * combined move-and-fade animation whose GiftAnimationListener later hides the view and queues its
 * removal. Both overloads route their bodies through LibTryCatchRuntimeAspect, using join point
 * parts built once in the static initializer, while the real work lives in loadGiftImage and
 * playGiftAnim.
 */
package com.cyvenor.ui.audioroom.utils;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.util.Util;
import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.ScreenUtil;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AudioLiveSenderGiftHelper {

    /**
     * Static join point descriptions, one per startGiftViewAnim overload, shared by every
     * instance.
     */
    private static JoinPoint.StaticPart startGiftAnimJoinPoint;
    private static JoinPoint.StaticPart startGiftImageViewJoinPoint;

    static {
        // Runs at class load, so both static parts are set before any makeJP call can use them.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory jp = new Factory("AudioLiveSenderGiftHelper.java", AudioLiveSenderGiftHelper.class);
        startGiftAnimJoinPoint = jp.makeSJP("method-execution", jp.makeMethodSig("1", "startGiftViewAnim", "com.cyvenor.ui.audioroom.utils.AudioLiveSenderGiftHelper", "java.lang.String", "imageUrl", "", "void"), 49);
        startGiftImageViewJoinPoint = jp.makeSJP("method-execution", jp.makeMethodSig("2", "startGiftViewAnim", "com.cyvenor.ui.audioroom.utils.AudioLiveSenderGiftHelper", "android.widget.ImageView", "imageView", "", "void"), 67);
    }

    private final Activity activity;
    /**
     * The activity's android.R.id.content container, or null if findViewById finds none; every add
     * and remove checks it first.
     */
    @Nullable
    final ViewGroup contentView;

    public AudioLiveSenderGiftHelper(@NonNull Activity activity) {
        this.activity = activity;
        // Looked up only once, here, so the helper must be built after the activity's content view
        // exists.
        contentView = this.activity.findViewById(android.R.id.content);
    }

    @WithTryCatchRuntime
    public void startGiftViewAnim(String imageUrl) {
        try {
            JoinPoint joinPoint = Factory.makeJP(startGiftAnimJoinPoint, this, this, imageUrl);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, imageUrl, joinPoint};
            // The arguments go in as this, the URL and the join point, the same order
            // loadGiftImage takes them.
            aspectOf.excuteWithTryCatch(new useScore(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Passes on whatever escapes the aspect call unchanged, so checked throwables leave
            // without a throws clause.
            throw rethrow(throwable);
        }
    }

    // Body of startGiftViewAnim(String), run through the try-catch aspect.
    static final void loadGiftImage(AudioLiveSenderGiftHelper helper, String imageUrl, JoinPoint joinPoint) {
        ImageView imageView = new ImageView(helper.activity);
        // The same dimension is used for width and height, giving a square view.
        int gitfImageSize = AppContext.getContext().getResources().getDimensionPixelOffset(R.dimen.height_60dp);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(gitfImageSize, gitfImageSize));
        if (helper.contentView != null) {
            helper.contentView.addView(imageView);
        }
        // Stops before loading and animating when called off the main thread or while the activity
        // is finishing; the view added above stays attached in that case.
        if (!Util.isOnMainThread() || helper.activity.isFinishing()) {
            return;
        }
        ImageLoader.load(imageView, imageUrl);
        // Goes through the private overload on helper, so the animation also runs via its own join
        // point.
        helper.startGiftViewAnim(imageView);
    }

    @WithTryCatchRuntime
    private void startGiftViewAnim(ImageView imageView) {
        try {
            JoinPoint joinPoint = Factory.makeJP(startGiftImageViewJoinPoint, this, this, imageView);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, imageView, joinPoint};
            aspectOf.excuteWithTryCatch(new needJumperAnswerPage(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Body of startGiftViewAnim(ImageView), run through the try-catch aspect.
    static final void playGiftAnim(AudioLiveSenderGiftHelper helper, ImageView imageView, JoinPoint joinPoint) {
        // Example on a 1080 by 1920 screen: startX is 360, startY is 960 and endX is 720.
        int startX = ScreenUtil.getScreenWidth((Context) helper.activity) / 3;
        int startY = ScreenUtil.getScreenHeight((Context) helper.activity) / 2;
        int endX = ScreenUtil.getScreenWidth((Context) helper.activity) * 2 / 3;

        AnimationSet giftAnim = new AnimationSet(true);
        // ABSOLUTE values are pixel offsets from the view's laid-out position, so with the example
        // numbers it moves from (360, 960) to (720, 0) over 400 ms.
        Animation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, startX, Animation.ABSOLUTE, endX, Animation.ABSOLUTE, startY, Animation.ABSOLUTE, 0);
        translateAnimation.setDuration(400);
        translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        giftAnim.addAnimation(translateAnimation);
        // The fade starts at 300 ms and ends at 400 ms, the same moment the move ends, so the view
        // is fully transparent on arrival.
        Animation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
        alphaAnimation.setDuration(100);
        alphaAnimation.setStartOffset(300);
        giftAnim.addAnimation(alphaAnimation);

        // The listener keeps the helper and the view so it can detach this view once the set ends.
        giftAnim.setAnimationListener(new GiftAnimationListener(helper, imageView));
        imageView.startAnimation(giftAnim);
    }

    // Rethrows any throwable unchanged, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call sites, so the original throwable is thrown
        // as it is and the method never returns normally.
        throw (T) thrown;
    }

}
