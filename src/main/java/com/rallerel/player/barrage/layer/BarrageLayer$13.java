/*
 * Stores the user's credit balance from a credits query in SettingsManager. A successful result
 * stores its balance, a null successful result stores 0, and any failure stores -1, so a failed
 * query can be told apart from an empty one. success and failed run their bodies through
 * LibTryCatchRuntimeAspect.excuteWithTryCatch, with a state array of this, the arguments and the
 * join point. previewCache is an empty override outside that wrapper. Pointcut parts are built
 * once in the static initializer.
 */
package com.rallerel.player.barrage.layer;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.player.barrage.entity.CreditsQueryEntity;
import com.rallerel.player.barrage.manager.SettingsManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class BarrageLayer$13
  extends ImgoHttpCallBack<CreditsQueryEntity.DataBean>
{
  private static JoinPoint.StaticPart successPointcut = null;
  private static JoinPoint.StaticPart failedPointcut = null;
  final BarrageLayer layer;
  
  static
  {
    initPointcuts();
  }
  
  BarrageLayer$13(BarrageLayer layer)
  {
    this.layer = layer;
  }
  
  @Override
  @WithTryCatchRuntime
  public void failed(@Nullable CreditsQueryEntity.DataBean resultData, int httpStatus, int code, @Nullable String info, @Nullable Throwable e)
  {
    try
    {
      JoinPoint joinPoint = Factory.makeJP(failedPointcut, this, this, new Object[] {});
      LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
      // The order matches resetCredits: this, resultData, boxed httpStatus and code, info, e, then
      // the join point.
      Object[] state = { this, resultData, Conversions.intObject(httpStatus), Conversions.intObject(code), info, e, joinPoint };
      aspect.excuteWithTryCatch(new CreditsFailedClosure(state).linkClosureAndJoinPoint(69648));
    }
    catch (Throwable throwable)
    {
      throw rethrow(throwable);
    }
  }
  
  @Override
  public void previewCache(CreditsQueryEntity.DataBean resultData) {}
  
  @Override
  @WithTryCatchRuntime
  public void success(CreditsQueryEntity.DataBean resultData)
  {
    try
    {
      JoinPoint joinPoint = Factory.makeJP(successPointcut, this, this, resultData);
      LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
      Object[] state = { this, resultData, joinPoint };
      aspect.excuteWithTryCatch(new CreditsSuccessClosure(state).linkClosureAndJoinPoint(69648));
    }
    catch (Throwable throwable)
    {
      throw rethrow(throwable);
    }
  }
  
  private static void initPointcuts()
  {
    Factory factory = new Factory("BarrageLayer.java", BarrageLayer$13.class);
    successPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "success", "com.rallerel.player.barrage.layer.BarrageLayer$13", "com.rallerel.player.barrage.entity.CreditsQueryEntity$DataBean", "resultData", "", "void"), 1536);
    failedPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "failed", "com.rallerel.player.barrage.layer.BarrageLayer$13", "com.rallerel.player.barrage.entity.CreditsQueryEntity$DataBean:int:int:java.lang.String:java.lang.Throwable", "resultData:httpStatus:code:info:e", "", "void"), 1546);
  }
  
  /**
   * Every failure, whatever its status or code, sets the total to -1.
   */
  static final void resetCredits(BarrageLayer$13 target, CreditsQueryEntity.DataBean resultData, int httpStatus, int code, String info, Throwable e, JoinPoint joinPoint)
  {
    SettingsManager.getInstance().setTotalCredits(-1);
  }
  
  static final void updateTotalCredits(BarrageLayer$13 target, CreditsQueryEntity.DataBean resultData, JoinPoint joinPoint)
  {
    // A success with no data counts as a zero balance, not as a failure.
    if (resultData == null)
    {
      SettingsManager.getInstance().setTotalCredits(0);
      return;
    }
    // The balance is stored as given; for example, a balance of 120 stores 120.
    SettingsManager.getInstance().setTotalCredits(resultData.balance);
  }
  
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
