/*
 * Listens to the barrage input dialog. Sending hides the keyboard, dismisses the dialog, writes
 * the barrage and hides the player controller. Dismissing resumes video playback and then barrage
 * playback. Both callbacks run their bodies through LibTryCatchRuntimeAspect.excuteWithTryCatch,
 * passing a state array of this and the join point.
 */
package com.rallerel.player.barrage.layer;

import com.rallerel.player.barrage.ui.BarrageInputDialog;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BarrageLayer$14
  implements BarrageInputDialog.InputListener
{
  private static JoinPoint.StaticPart sendPointcut = null;
  private static JoinPoint.StaticPart onDismissPointcut = null;
  final BarrageLayer layer;
  /**
   * The dialog this listener serves; send hides its soft input and dismisses it.
   */
  final BarrageInputDialog dialog;
  
  static
  {
    initPointcuts();
  }
  
  BarrageLayer$14(BarrageLayer layer, BarrageInputDialog dialog)
  {
    this.layer = layer;
    this.dialog = dialog;
  }
  
  @Override
  @WithTryCatchRuntime
  public void onDismiss()
  {
    try
    {
      JoinPoint joinPoint = Factory.makeJP(onDismissPointcut, this, this);
      LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
      Object[] state = { this, joinPoint };
      aspect.excuteWithTryCatch(new DismissClosure(state).linkClosureAndJoinPoint(69648));
    }
    catch (Throwable throwable)
    {
      throw rethrow(throwable);
    }
  }
  
  @Override
  @WithTryCatchRuntime
  public void send()
  {
    try
    {
      JoinPoint joinPoint = Factory.makeJP(sendPointcut, this, this);
      LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
      Object[] state = { this, joinPoint };
      aspect.excuteWithTryCatch(new SendClosure(state).linkClosureAndJoinPoint(69648));
    }
    catch (Throwable throwable)
    {
      throw rethrow(throwable);
    }
  }
  
  private static void initPointcuts()
  {
    Factory factory = new Factory("BarrageLayer.java", BarrageLayer$14.class);
    sendPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "send", "com.rallerel.player.barrage.layer.BarrageLayer$14", "", "", "", "void"), 1583);
    onDismissPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onDismiss", "com.rallerel.player.barrage.layer.BarrageLayer$14", "", "", "", "void"), 1592);
  }
  
  /**
   * The keyboard is hidden before the dialog is dismissed, writeBarrage runs only after the dialog
   * is gone, and notifyHideController comes last.
   */
  static final void closeAndSend(BarrageLayer$14 target, JoinPoint joinPoint)
  {
    target.dialog.hideSoftInput();
    target.dialog.dismiss();
    target.layer.writeBarrage();
    target.layer.notifyHideController();
  }
  
  /**
   * Video playback resumes before the barrage layer does.
   */
  static final void resumeAfterDismiss(BarrageLayer$14 target, JoinPoint joinPoint)
  {
    target.layer.notifyPlayVideo();
    target.layer.resumeDanmaku();
  }
  
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
