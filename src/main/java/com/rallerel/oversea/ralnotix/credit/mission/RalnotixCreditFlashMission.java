/*
 * A timed credit mission that styles the widget's text, paint colour and loading image at start
 * and shows the whole seconds left on each tick. Each of the four public hooks builds an AspectJ
 * join point from a static part. It packs the instance, any arguments and the join point into a
 * state array, and hands a closure over that array to LibTryCatchRuntimeAspect.excuteWithTryCatch.
 * Anything thrown comes back out unchecked through sneakyThrow. The public static helpers take the
 * mission as an explicit first parameter and act on its widget and config.
 */
package com.rallerel.oversea.ralnotix.credit.mission;

import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.rallerel.imgo.nightmode.NightModeConfig;
import com.rallerel.oversea.ralnotix.AppResources;
import com.rallerel.oversea.ralnotix.credit.widget.RalnotixCreditWidget;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.math.BigDecimal;

public class RalnotixCreditFlashMission extends RalnotixCreditMission {
  /**
   * Static parts are assigned once by initStaticParts and read by the matching hook to build its
   * join point.
   */
  public static JoinPoint.StaticPart onMissionSetStaticPart;
  public static JoinPoint.StaticPart resetAnimImageStaticPart;
  public static JoinPoint.StaticPart resetProgressColorStaticPart;
  public static JoinPoint.StaticPart onTickStaticPart;

  static {
    // Runs at class initialisation, so the static parts are set before any hook can build a join
    // point from them.
    initStaticParts();
  }

  public RalnotixCreditFlashMission(RalnotixCreditWidget widget, MissionConfig config) {
    super(widget, config);
  }

  @Override
  public String getCreditKey() {
    return "coin";
  }

  @WithTryCatchRuntime
  @Override
  public void onMissionSet() {
    try {
      // The instance is passed as both the executing object and the target of the join point.
      JoinPoint joinPoint = Factory.makeJP(onMissionSetStaticPart, this, this);
      LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
      // State order is instance then join point; the closure reads the slots by position, so this
      // order must stay fixed.
      Object[] state = {this, joinPoint};
      aspect.excuteWithTryCatch(new RalnotixCreditFlashMissionOnMissionSetCall(state).linkClosureAndJoinPoint(69648));
    } catch (Throwable thrown) {
      // Rethrows whatever escapes the aspect without wrapping it, even checked exceptions this
      // method does not declare.
      throw sneakyThrow(thrown);
    }
  }

  @WithTryCatchRuntime
  @Override
  public void onTick(long nowTime, long totalTime) {
    try {
      // The longs are boxed because join point arguments and the closure state are Object arrays.
      JoinPoint joinPoint = Factory.makeJP(onTickStaticPart, this, this,
              Conversions.longObject(nowTime), Conversions.longObject(totalTime));
      LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
      // State order is instance, nowTime, totalTime, join point.
      Object[] state = {this, Conversions.longObject(nowTime), Conversions.longObject(totalTime), joinPoint};
      aspect.excuteWithTryCatch(new RalnotixCreditFlashMissionOnTickCall(state).linkClosureAndJoinPoint(69648));
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @WithTryCatchRuntime
  @Override
  public void resetAnimImage() {
    try {
      JoinPoint joinPoint = Factory.makeJP(resetAnimImageStaticPart, this, this);
      LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
      Object[] state = {this, joinPoint};
      aspect.excuteWithTryCatch(new RalnotixCreditFlashMissionResetAnimImageCall(state).linkClosureAndJoinPoint(69648));
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @WithTryCatchRuntime
  @Override
  public void resetProgressColor() {
    try {
      JoinPoint joinPoint = Factory.makeJP(resetProgressColorStaticPart, this, this);
      LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
      Object[] state = {this, joinPoint};
      aspect.excuteWithTryCatch(new RalnotixCreditFlashMissionResetProgressColorCall(state).linkClosureAndJoinPoint(69648));
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // 初始化各织入方法的 AspectJ 连接点
  public static void initStaticParts() {
    // The factory ties every static part to this class and source file name.
    Factory factory = new Factory("RalnotixCreditFlashMission.java", RalnotixCreditFlashMission.class);
    // Each signature gives modifiers, method name, declaring type, colon-separated parameter types
    // and names, no exceptions, and a void return.
    onTickStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "onTick", "com.rallerel.oversea.ralnotix.credit.mission.RalnotixCreditFlashMission",
                    "long:long", "nowTime:totalTime", "", "void"), 31);
    onMissionSetStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "onMissionSet", "com.rallerel.oversea.ralnotix.credit.mission.RalnotixCreditFlashMission",
                    "", "", "", "void"), 55);
    resetAnimImageStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "resetAnimImage",
                    "com.rallerel.oversea.ralnotix.credit.mission.RalnotixCreditFlashMission", "", "", "", "void"), 71);
    resetProgressColorStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "resetProgressColor",
                    "com.rallerel.oversea.ralnotix.credit.mission.RalnotixCreditFlashMission", "", "", "", "void"), 79);
  }

  /**
   * Decodes the gold_coin drawable on every call and does nothing when the widget or its loading
   * view is null.
   */
  public static final void setCoinBitmap(RalnotixCreditFlashMission mission, JoinPoint joinPoint) {
    RalnotixCreditWidget widget = mission.widget;
    if (widget != null) {
      if (widget.loadingView != null) {
        widget.loadingView.setImageBitmap(
                BitmapFactory.decodeResource(widget.getResources(), AppResources.drawable.gold_coin));
      }
    }
  }

  public static final void applyCoinColorFilter(RalnotixCreditFlashMission mission, JoinPoint joinPoint) {
    // Night mode turns the paint grey with a zero-saturation matrix; day mode clears any filter.
    if (NightModeConfig.getInstance().isNightMode()) {
      ColorMatrix matrix = new ColorMatrix();
      matrix.setSaturation(0.0f);
      ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
      mission.widget.paint.setColorFilter(filter);
    } else {
      mission.widget.paint.setColorFilter(null);
    }
    RalnotixCreditWidget widget = mission.widget;
    // The colour is set after either branch, so it is applied in both modes; the filter then
    // changes how that colour is drawn.
    widget.paint.setColor(ContextCompat.getColor(widget.getContext(), AppResources.color.color_FF4500));
  }

  public static final void showMissionStart(RalnotixCreditFlashMission mission, JoinPoint joinPoint) {
    // Goes through the public hook, so the colour reset runs inside the try-catch aspect.
    mission.resetProgressColor();
    RalnotixCreditWidget widget = mission.widget;
    // Text colour and a 12dip size are applied only when the text view exists.
    if (widget.textView != null) {
      widget.textView.setTextColor(
              ContextCompat.getColor(widget.getContext(),
                      AppResources.color.color_FF4500));
      mission.widget.textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
    }
    mission.widget.skipNextDraw();
    if (mission.widget.textView != null) {
      // Shows the configured duration, for example a durationSeconds of 15 gives "15s".
      mission.widget.textView.setText(mission.config.durationSeconds + "s");
    }
    // Also goes through the public hook, so the image reset runs inside the aspect.
    mission.resetAnimImage();
  }

  public static final void updateRemainingText(RalnotixCreditFlashMission mission, long nowTime, long totalTime,
                                               JoinPoint joinPoint) {
    if (mission.widget != null) {
      // Milliseconds left become seconds rounded half-up to two places: total 5000 and now 2004
      // give 2996 ms, so 2.996 rounds to 3.00.
      BigDecimal seconds = new BigDecimal((totalTime - nowTime) / 1000.0f)
              .setScale(2, BigDecimal.ROUND_HALF_UP);
      // intValue then drops the fraction, so 3.00 shows as "3s", while 3.77 would also show as
      // "3s".
      int intVal = seconds.intValue();
      if (mission.widget.textView != null) {
        mission.widget.textView.setText(intVal + "s");
      }
    }
  }

  @Override
  public String getTrackPath() {
    return "JBPCredit/coin";
  }

  // 在不声明受检异常的方法中重新抛出原异常
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
