/*
 * Feeds player state into the barrage layer. On each tick it records the play position, clears a
 * pending seek once it succeeds, and loads barrage items. It also rereads barrage when the last
 * read is older than layer.spareCount seconds. playState copies the playing flag into the layer
 * and, on pause, drops queued handler messages. Each public callback boxes its arguments and a
 * join point into a state array and passes a closure to
 * LibTryCatchRuntimeAspect.excuteWithTryCatch; the array order matches the parameters of the
 * static body methods. The static pointcut parts are built once in the class initializer, so they
 * exist before any callback runs.
 */
package com.rallerel.player.barrage.layer;

import com.rallerel.player.barrage.manager.MetadataManager;
import com.rallerel.player.callback.PlayerStateCallback;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class BarrageLayer$1
  extends PlayerStateCallback
{
  private static JoinPoint.StaticPart tickPointcut = null;
  private static JoinPoint.StaticPart playStatePointcut = null;
  final BarrageLayer layer;
  
  static
  {
    initPointcuts();
  }
  
  BarrageLayer$1(BarrageLayer layer)
  {
    this.layer = layer;
  }
  
  @Override
  @WithTryCatchRuntime
  public void tick(int position, int tickCount, int percent)
  {
    try
    {
      JoinPoint joinPoint = Factory.makeJP(tickPointcut, this, this, new Object[] {});
      LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
      // The order is fixed: this, position, tickCount, percent, then the join point, matching
      // tickBody's parameters; Conversions boxes the ints.
      Object[] state = { this, Conversions.intObject(position), Conversions.intObject(tickCount), Conversions.intObject(percent), joinPoint };
      // The body runs through the crash-handler aspect
      aspect.excuteWithTryCatch(new TickClosure(state).linkClosureAndJoinPoint(69648));
    }
    catch (Throwable throwable)
    {
      // rethrow passes on whatever the aspect call threw, checked or unchecked, as the same
      // object.
      throw rethrow(throwable);
    }
  }
  
  @Override
  @WithTryCatchRuntime
  public void playState(boolean playing, boolean isPrepared, boolean isCompleted)
  {
    try
    {
      JoinPoint joinPoint = Factory.makeJP(playStatePointcut, this, this, new Object[] {});
      LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
      Object[] state = { this, Conversions.booleanObject(playing), Conversions.booleanObject(isPrepared), Conversions.booleanObject(isCompleted), joinPoint };
      aspect.excuteWithTryCatch(new PlayStateClosure(state).linkClosureAndJoinPoint(69648));
    }
    catch (Throwable throwable)
    {
      throw rethrow(throwable);
    }
  }
  
  private static void initPointcuts()
  {
    Factory factory = new Factory("BarrageLayer.java", BarrageLayer$1.class);
    tickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "tick", "com.rallerel.player.barrage.layer.BarrageLayer$1", "int:int:int", "position:tickCount:percent", "", "void"), 187);
    playStatePointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "playState", "com.rallerel.player.barrage.layer.BarrageLayer$1", "boolean:boolean:boolean", "playing:isPrepared:isCompleted", "", "void"), 213);
  }
  
  static final void tickBody(BarrageLayer$1 target, int position, int tickCount, int percent, JoinPoint joinPoint)
  {
    // This is written first; BarrageLayer$10.getUptimeMillis returns this value as the barrage
    // sync time.
    target.layer.playPosition = position;
    // seekPending stays set while seekDanmaku() returns false and is cleared on its first true
    // result; BarrageLayer$2.handleResume is what sets it.
    if (target.layer.seekDanmaku()) {
      target.layer.seekPending = false;
    }
    if (target.layer.isDanmakuViewPrepared())
    {
      target.layer.loadDanmakus();
      // With rendering disabled, items are still loaded but the staleness check below is skipped.
      if (!MetadataManager.getInstance().isRenderingEnabled()) {
        return;
      }
      // Seconds since the barrage was last read
      long elapsedSeconds = (System.currentTimeMillis() - target.layer.lastReadTime) / 1000L;
      // A zero or negative spareCount would let almost every tick exceed the threshold, so it is
      // logged and reset to 60 seconds.
      if (target.layer.spareCount <= 0)
      {
        target.layer.log("BarrageLayer.tick: wrong interval, newInterval=" + target.layer.spareCount + " >> 60");
        target.layer.spareCount = 60;
      }
      // spareCount already includes videoSpeedFactor (BarrageLayer$7 divides by it)
      float threshold = target.layer.spareCount;
      if (elapsedSeconds > threshold)
      {
        target.layer.log("BarrageLayer.tick: System did't read barrage too long time! delta=" + elapsedSeconds + ", threshold=" + threshold);
        target.layer.readBarrage();
      }
    }
  }
  
  static final void playStateBody(BarrageLayer$1 target, boolean playing, boolean isPrepared, boolean isCompleted, JoinPoint joinPoint)
  {
    // pendingFlag mirrors playing; BarrageLayer$10.getSyncState reads it.
    target.layer.pendingFlag = playing;
    // On pause, messages with what 1 are removed from the layer's handler; the null check covers a
    // layer whose handler is not set.
    if ((!target.layer.pendingFlag) && (target.layer.handler != null)) {
      target.layer.handler.removeMessages(1);
    }
  }
  
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    // The unchecked cast to T lets any Throwable escape without a throws clause; the
    // RuntimeException return type only lets callers write throw rethrow(...).
    throw (T) thrown;
  }
}
