/*
 * Shows a gift image that flies across the current activity and fades out. loadGiftView creates a
 * square ImageView, adds it to the activity's content view when there is one, and, only on the
 * main thread while the activity is not finishing, loads the image and calls
 * startGiftViewAnim(ImageView). playGiftAnimation builds a translate-plus-fade set and attaches
 * LiveSenderGiftHelper$1, which hides the view and has it removed at the end. The contentView
 * field is shared with that listener and its runnable. Both startGiftViewAnim overloads route
 * through LibTryCatchRuntimeAspect with a join point from their own static part.
 */
package com.cyvenor.ui.liveroom.utils;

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

public class LiveSenderGiftHelper {
    private static JoinPoint.StaticPart loadGiftViewJoinPoint;
    private static JoinPoint.StaticPart playGiftAnimationJoinPoint;
    private final Activity activity;
    @Nullable
    final ViewGroup contentView;

    static {
        initJoinPoints();
    }

    public LiveSenderGiftHelper(@NonNull Activity activity) {
        this.activity = activity;
        contentView = (ViewGroup) this.activity.findViewById(android.R.id.content);
    }

    @WithTryCatchRuntime
    public void startGiftViewAnim(String imageUrl) {
        try {
            LoadGiftViewClosure closure = new LoadGiftViewClosure(new Object[]{this, imageUrl, Factory.makeJP(loadGiftViewJoinPoint, this, this, imageUrl)});
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private void startGiftViewAnim(ImageView imageView) {
        try {
            PlayGiftAnimationClosure closure = new PlayGiftAnimationClosure(new Object[]{this, imageView, Factory.makeJP(playGiftAnimationJoinPoint, this, this, imageView)});
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("LiveSenderGiftHelper.java", LiveSenderGiftHelper.class);
        // The two static parts share the method name "startGiftViewAnim" and differ in their
        // modifiers and parameter type, matching the two overloads.
        loadGiftViewJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startGiftViewAnim", "com.cyvenor.ui.liveroom.utils.LiveSenderGiftHelper", "java.lang.String", "imageUrl", "", "void"), 50);
        playGiftAnimationJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "startGiftViewAnim", "com.cyvenor.ui.liveroom.utils.LiveSenderGiftHelper", "android.widget.ImageView", "imageView", "", "void"), 68);
    }

    static final void loadGiftView(LiveSenderGiftHelper helper, String imageUrl, JoinPoint thisJoinPoint) {
        ImageView v = new ImageView(helper.activity);
        // The same dimension is used for both width and height, so the gift view is square.
        int w = AppContext.getContext().getResources().getDimensionPixelOffset(R.dimen.height_60dp);
        v.setLayoutParams(new ViewGroup.LayoutParams(w, w));
        // Without a content view, the ImageView is created but is not added to any parent.
        if (helper.contentView != null) {
            helper.contentView.addView(v);
        }
        // Util.isOnMainThread comes from Glide. The image load and the animation only start on the
        // main thread and while the activity is not finishing; otherwise the view is left as
        // created.
        if (Util.isOnMainThread() && !helper.activity.isFinishing()) {
            ImageLoader.load(v, imageUrl);
            helper.startGiftViewAnim(v);
        }
    }

    static final void playGiftAnimation(LiveSenderGiftHelper helper, ImageView imageView, JoinPoint thisJoinPoint) {
        // Offsets are derived from the screen size. For example, on a 1080x1920 screen, startX is
        // 360, startY is 960 and destinationX is 720.
        int startX = ScreenUtil.getScreenWidth((Context) helper.activity) / 3;
        int startY = ScreenUtil.getScreenHeight((Context) helper.activity) / 2;
        int destinationX = (ScreenUtil.getScreenWidth((Context) helper.activity) * 2) / 3;
        AnimationSet animationSet = new AnimationSet(true);
        // Type 0 is Animation.ABSOLUTE, so these values are pixel offsets from the view's laid-out
        // position. X moves from startX to destinationX, and Y moves from startY to 0.
        Animation translateAnimation = new TranslateAnimation(0, (float) startX, 0, (float) destinationX, 0, (float) startY, 0, 0.0f);
        translateAnimation.setDuration(400);
        translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        animationSet.addAnimation(translateAnimation);
        // The fade starts at 300 ms and lasts 100 ms, so it ends together with the 400 ms
        // translation and the view is fully transparent when the set finishes.
        Animation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(100);
        alphaAnimation.setStartOffset(300);
        animationSet.addAnimation(alphaAnimation);
        // The listener is set before startAnimation so that onAnimationStart can make the view
        // visible.
        animationSet.setAnimationListener(new LiveSenderGiftHelper$1(helper, imageView));
        imageView.startAnimation(animationSet);
    }

    // Rethrows any throwable unchanged, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
