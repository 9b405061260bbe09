/*
 * Ties the barrage layer to the page lifecycle. Resume clears paused and closes the feedback and
 * report dialogs. With rendering enabled, resume also shows the barrage view, removes its items
 * and marks a seek as pending. Stop sets paused and hides the barrage view. onResume and onStop
 * run their bodies through LibTryCatchRuntimeAspect.excuteWithTryCatch with a state array of this
 * and the join point, while onSaveInstanceState sets paused directly.
 */
package com.rallerel.player.barrage.layer;

import android.os.Bundle;

import com.rallerel.player.barrage.manager.MetadataManager;
import com.rallerel.player.center.BasePlayerCenter;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BarrageLayer$2
  extends BasePlayerCenter
{
  private static JoinPoint.StaticPart onResumePointcut = null;
  private static JoinPoint.StaticPart onStopPointcut = null;
  final BarrageLayer layer;
  
  static
  {
    initPointcuts();
  }
  
  BarrageLayer$2(BarrageLayer layer)
  {
    this.layer = layer;
  }
  
  @Override
  @WithTryCatchRuntime
  public void onResume()
  {
    try
    {
      JoinPoint joinPoint = Factory.makeJP(onResumePointcut, this, this);
      LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
      Object[] state = { this, joinPoint };
      aspect.excuteWithTryCatch(new ResumeClosure(state).linkClosureAndJoinPoint(69648));
    }
    catch (Throwable throwable)
    {
      throw rethrow(throwable);
    }
  }
  
  @Override
  @WithTryCatchRuntime
  public void onStop()
  {
    try
    {
      JoinPoint joinPoint = Factory.makeJP(onStopPointcut, this, this);
      LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
      Object[] state = { this, joinPoint };
      aspect.excuteWithTryCatch(new StopClosure(state).linkClosureAndJoinPoint(69648));
    }
    catch (Throwable throwable)
    {
      throw rethrow(throwable);
    }
  }
  
  @Override
  public void onSaveInstanceState(Bundle bundle)
  {
    // This only marks the layer paused; unlike onStop, it leaves the barrage view visible.
    layer.paused = true;
  }
  
  private static void initPointcuts()
  {
    Factory factory = new Factory("BarrageLayer.java", BarrageLayer$2.class);
    onResumePointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onResume", "com.rallerel.player.barrage.layer.BarrageLayer$2", "", "", "", "void"), 227);
    onStopPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onStop", "com.rallerel.player.barrage.layer.BarrageLayer$2", "", "", "", "void"), 240);
  }
  
  static final void handleResume(BarrageLayer$2 target, JoinPoint joinPoint)
  {
    target.layer.paused = false;
    target.layer.dismissFeedbackDialog();
    target.layer.dismissReportDialog();
    // With rendering disabled, the barrage view stays as it was and no seek is scheduled.
    if (MetadataManager.getInstance().isRenderingEnabled())
    {
      target.layer.showDanmaku();
      target.layer.removeAllDanmakus();
      // BarrageLayer$1.tickBody clears this flag once seekDanmaku() returns true, so the resync
      // happens on a later player tick.
      target.layer.seekPending = true;
    }
  }
  
  static final void handleStop(BarrageLayer$2 target, JoinPoint joinPoint)
  {
    target.layer.paused = true;
    target.layer.hideDanmaku();
  }
  
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
