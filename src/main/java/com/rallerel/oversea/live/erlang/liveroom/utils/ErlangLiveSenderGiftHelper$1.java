/*
 * Listener for one gift ImageView's animation, attached by
 * ErlangLiveSenderGiftHelper.runGiftViewAnim. When the animation starts it makes the view visible.
 * When it ends, onAnimationEnd goes through the crash-handler aspect with a join point built from
 * animationEndJoinPoint. hideGiftView then hides the view, clears its animation and posts a
 * RemoveGiftViewTask through ThreadManager to detach it from the content view.
 */
package com.rallerel.oversea.live.erlang.liveroom.utils;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.rallerel.imgo.util.ThreadManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

import weaving.JoinPointFactory;

class ErlangLiveSenderGiftHelper$1 implements Animation.AnimationListener {

  public static JoinPoint.StaticPart animationEndJoinPoint;

  /**
   * The animated view, read by hideGiftView and later by RemoveGiftViewTask.
   */
  public final ImageView val$imageView;

  /**
   * Owning helper; RemoveGiftViewTask uses it to reach the content view.
   */
  public final ErlangLiveSenderGiftHelper val$helper;

  public ErlangLiveSenderGiftHelper$1(ErlangLiveSenderGiftHelper helper, ImageView imageView) {
    this.val$helper = helper;
    this.val$imageView = imageView;
  }

  @Override
  public void onAnimationStart(Animation animation) {
    this.val$imageView.setVisibility(View.VISIBLE);
  }

  @Override
  @WithTryCatchRuntime
  public void onAnimationEnd(Animation animation) {
    try {
      JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(animationEndJoinPoint, this, this, animation);
      LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
      Object[] args = {this, animation, joinPoint};
      // args keep hideGiftView's parameter order: listener, animation, join point.
      aspect.excuteWithTryCatch((new GiftAnimationCall(args).linkClosureAndJoinPoint(69648)));
    } catch (Throwable throwable) {
      // The aspect call declares Throwable but this override cannot, so checked throwables pass
      // through unchecked.
      throw sneakyThrow(throwable);
    }
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }

  static {
    initJoinPoints();
  }

  public static void initJoinPoints() {
    JoinPointFactory factory = new JoinPointFactory("ErlangLiveSenderGiftHelper.java", ErlangLiveSenderGiftHelper$1.class);
    animationEndJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onAnimationEnd", "com.rallerel.oversea.live.erlang.liveroom.utils.ErlangLiveSenderGiftHelper$1", "android.view.animation.Animation", "animation", "", "void"), 89);
  }

  public static final void hideGiftView(ErlangLiveSenderGiftHelper$1 listener, Animation animation,
      JoinPoint joinPoint) {
    // GONE drops the view from layout at once, while the actual removal from its parent waits for
    // the posted task.
    listener.val$imageView.setVisibility(View.GONE);
    listener.val$imageView.clearAnimation();
    ThreadManager.post(new RemoveGiftViewTask(listener));
  }

  // Rethrows a checked throwable without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
