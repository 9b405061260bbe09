/*
 * Handles the response of a credits-task request that carries a fallback message. On success, when
 * the result has a toast, it shows the server's credits toast through CreditsToastManager and
 * reports a c_successtasktoast view event. Otherwise success shows the fallback message, and so
 * does failure, unless the layer has no activity. Each callback boxes its arguments and join point
 * into a state array and passes a closure to LibTryCatchRuntimeAspect.excuteWithTryCatch; the
 * static body methods take those values in the same order. previewCache runs through the same
 * wrapper but does nothing.
 */
package com.rallerel.player.barrage.layer;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.util.ToastUtil;
import com.rallerel.imgo.vod.CreditsTaskToastEntity;
import com.rallerel.player.widget.CreditsToastManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.reporter.ReportManager;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class BarrageLayer$11
  extends ImgoHttpCallBack<CreditsTaskToastEntity>
{
  private static JoinPoint.StaticPart previewCachePointcut = null;
  private static JoinPoint.StaticPart successPointcut = null;
  private static JoinPoint.StaticPart failedPointcut = null;
  final BarrageLayer layer;
  /**
   * Fallback toast text, shown when a success result has no toast and on failure.
   */
  final String message;
  
  static
  {
    initPointcuts();
  }
  
  BarrageLayer$11(BarrageLayer layer, String message)
  {
    this.layer = layer;
    this.message = message;
  }
  
  @Override
  @WithTryCatchRuntime
  public void failed(@Nullable CreditsTaskToastEntity resultData, int httpStatus, int code, @Nullable String info, @Nullable Throwable e)
  {
    try
    {
      JoinPoint joinPoint = Factory.makeJP(failedPointcut, this, this, new Object[] {});
      LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
      // Only the two ints are boxed; resultData, info and e go in as they are and may be null per
      // the annotations.
      Object[] state = { this, resultData, Conversions.intObject(httpStatus), Conversions.intObject(code), info, e, joinPoint };
      aspect.excuteWithTryCatch(new FailedClosure(state).linkClosureAndJoinPoint(69648));
    }
    catch (Throwable throwable)
    {
      throw rethrow(throwable);
    }
  }
  
  @Override
  @WithTryCatchRuntime
  public void previewCache(CreditsTaskToastEntity resultData)
  {
    try
    {
      // Unlike failed, this join point carries resultData as its argument.
      JoinPoint joinPoint = Factory.makeJP(previewCachePointcut, this, this, resultData);
      LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
      Object[] state = { this, resultData, joinPoint };
      aspect.excuteWithTryCatch(new PreviewCacheClosure(state).linkClosureAndJoinPoint(69648));
    }
    catch (Throwable throwable)
    {
      throw rethrow(throwable);
    }
  }
  
  @Override
  @WithTryCatchRuntime
  public void success(CreditsTaskToastEntity resultData)
  {
    try
    {
      JoinPoint joinPoint = Factory.makeJP(successPointcut, this, this, resultData);
      LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
      Object[] state = { this, resultData, joinPoint };
      aspect.excuteWithTryCatch(new SuccessClosure(state).linkClosureAndJoinPoint(69648));
    }
    catch (Throwable throwable)
    {
      throw rethrow(throwable);
    }
  }
  
  /**
   * Builds the three static join point parts once, from the class initializer, before any callback
   * can use them.
   */
  private static void initPointcuts()
  {
    Factory factory = new Factory("BarrageLayer.java", BarrageLayer$11.class);
    previewCachePointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "previewCache", "com.rallerel.player.barrage.layer.BarrageLayer$11", "com.rallerel.imgo.vod.CreditsTaskToastEntity", "resultData", "", "void"), 1429);
    successPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "success", "com.rallerel.player.barrage.layer.BarrageLayer$11", "com.rallerel.imgo.vod.CreditsTaskToastEntity", "resultData", "", "void"), 1434);
    failedPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "failed", "com.rallerel.player.barrage.layer.BarrageLayer$11", "com.rallerel.imgo.vod.CreditsTaskToastEntity:int:int:java.lang.String:java.lang.Throwable", "resultData:httpStatus:code:info:e", "", "void"), 1446);
  }
  
  static final void previewCacheBody(BarrageLayer$11 target, CreditsTaskToastEntity resultData, JoinPoint joinPoint) {}
  
  static final void showCreditsToast(BarrageLayer$11 target, CreditsTaskToastEntity resultData, JoinPoint joinPoint)
  {
    // Precondition: resultData is non-null here; hasToast() alone chooses between the server toast
    // and the fallback message.
    if (resultData.hasToast())
    {
      CreditsToastManager.getInstance().showToast(target.layer.activity, resultData);
      // The view event is reported only after the credits toast is shown, never on the fallback
      // path.
      ReportManager.getInstance().reportCv("c_successtasktoast", "v_play", null);
      return;
    }
    ToastUtil.showToast(target.message);
  }
  
  static final void failedBody(BarrageLayer$11 target, CreditsTaskToastEntity resultData, int httpStatus, int code, String info, Throwable e, JoinPoint joinPoint)
  {
    // Without an activity no toast is shown; resultData, status, code and info never change the
    // message.
    if (target.layer.activity == null) {
      return;
    }
    ToastUtil.showToast(target.message);
  }
  
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
