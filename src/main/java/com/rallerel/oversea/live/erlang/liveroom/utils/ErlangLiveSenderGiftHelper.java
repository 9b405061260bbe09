/*
 * Plays a gift-sending animation over an Activity: a 60dp image from a URL is placed in a new view
 * on the activity's content view, then slid and faded out. Both startGiftViewAnim overloads wrap
 * their work in closures run by the crash-handler aspect, using join point parts built in the
 * static initializer. loadGiftImage creates and attaches the view, then loads the image and starts
 * the animation. runGiftViewAnim builds the slide-and-fade set and attaches the listener that
 * later hides and removes the view.
 */
package com.rallerel.oversea.live.erlang.liveroom.utils;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.DensityUtils;
import weaving.JoinPointFactory;

import com.bumptech.glide.util.Util;
import com.rallerel.imgo.nightmode.view.SkinnableImageView;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;

import org.aspectj.lang.JoinPoint;

public class ErlangLiveSenderGiftHelper {

    public static JoinPoint.StaticPart giftUrlJoinPoint;
    public static JoinPoint.StaticPart giftViewJoinPoint;
    public final Activity activity;
    @Nullable
    public final ViewGroup contentView;

    public ErlangLiveSenderGiftHelper(@NonNull Activity activity) {
        this.activity = activity;
        this.contentView = activity.findViewById(android.R.id.content);
    }

    /**
     * 礼物动画播放
     *
     * @param imageUrl 礼物图片地址
     */
    @WithTryCatchRuntime
    public void startGiftViewAnim(String imageUrl) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(giftUrlJoinPoint, this, this, imageUrl);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        // args follow loadGiftImage's parameters: helper, image URL, join point.
        Object[] args = {this, imageUrl, joinPoint};
        aspect.excuteWithTryCatch(new GiftUrlAnimCall(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void startGiftViewAnim(ImageView imageView) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(giftViewJoinPoint, this, this, imageView);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        // args follow runGiftViewAnim's parameters: helper, view, join point.
        Object[] args = {this, imageView, joinPoint};
        aspect.excuteWithTryCatch(new GiftViewAnimCall(args).linkClosureAndJoinPoint(69648));
    }

    public static final void loadGiftImage(ErlangLiveSenderGiftHelper helper, String imageUrl, JoinPoint joinPoint) throws Throwable {
        final SkinnableImageView imageView = new SkinnableImageView(helper.activity);
        // 60dp converted for the screen density, for example 180px at density 3.
        final int iconSize = DensityUtils.dp2px(helper.activity, 60.0F);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(iconSize, iconSize));
        if (helper.contentView != null) {
            helper.contentView.addView(imageView);
        }
        // The image is loaded and the animation started only on the main thread while the activity
        // is not finishing; otherwise the attached view stays empty.
        if (Util.isOnMainThread() && !helper.activity.isFinishing()) {
            ImageLoader.loadImage(imageView, imageUrl);
            helper.startGiftViewAnim(imageView);
        }
    }

    public static final void runGiftViewAnim(ErlangLiveSenderGiftHelper helper, ImageView imageView, JoinPoint joinPoint) {
        // With a 1080x1920 screen: startX 360, startY 960, endX 720; integer division truncates.
        final int startX = DensityUtils.getScreenWidth(helper.activity) / 3;
        final int startY = DensityUtils.getScreenHeight(helper.activity) / 2;
        final int endX = DensityUtils.getScreenWidth(helper.activity) * 2 / 3;
        final AnimationSet androidAnimation = new AnimationSet(true);
        // 位移动画
        final Animation translate = new TranslateAnimation(0, startX, 0, endX, 0, startY, 0, 0);
        translate.setDuration(400);
        translate.setInterpolator(new AccelerateDecelerateInterpolator());
        androidAnimation.addAnimation(translate);
        // 透明度动画
        final Animation alpha = new AlphaAnimation(1, 0);
        // The fade starts at 300ms and lasts 100ms, so it ends together with the 400ms slide, and
        // the set then reports its end.
        alpha.setDuration(100);
        alpha.setStartOffset(300);
        androidAnimation.addAnimation(alpha);
        // The listener shows the view at start, then hides it and posts its removal at the end.
        androidAnimation.setAnimationListener(new ErlangLiveSenderGiftHelper$1(helper, imageView));
        imageView.startAnimation(androidAnimation);
    }

    static {
        initJoinPoints();
    }

    /**
     * Both static parts describe the overloaded startGiftViewAnim and differ by parameter type,
     * String versus ImageView.
     */
    public static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("ErlangLiveSenderGiftHelper.java", ErlangLiveSenderGiftHelper.class);
        giftUrlJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "startGiftViewAnim", "com.rallerel.oversea.live.erlang.liveroom.utils.ErlangLiveSenderGiftHelper", "java.lang.String", "imageUrl", "", "void"), 48);
        giftViewJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "startGiftViewAnim", "com.rallerel.oversea.live.erlang.liveroom.utils.ErlangLiveSenderGiftHelper", "android.widget.ImageView", "imageView", "", "void"), 66);
    }

    /**
     * Static accessor used by RemoveGiftViewTask; returns null when the activity had no content
     * view.
     */
    public static ViewGroup getContentView(ErlangLiveSenderGiftHelper helper) {
        return helper.contentView;
    }
}
