/*
 * Red-packet action listener. Each interface method builds an AspectJ JoinPoint from a static part
 * made in the static initializer. It packs this instance, any boxed flag and the join point into
 * an array and wraps that array in a closure object. It then hands the closure to
 * LibTryCatchRuntimeAspect.excuteWithTryCatch. The static methods below take the same instance,
 * flag and join point those arrays carry. They report click codes to RedPocketClickReporter, post
 * an event on a prize, or open login. Every static part must be set before any listener method
 * runs, which the static block guarantees.
 */
package com.rallerel.imgo.activity;

import com.rallerel.imgo.mgevent.bus.EventBusHelper;
import com.rallerel.imgo.redpacket.callback.RedPacketCallbacks;
import com.rallerel.mpdt.statistics.bigdata.RedPocketClickReporter;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.event.AdRedPacketEvent;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.ui.login.compat.LoginEntry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class MainActivity$13 implements RedPacketCallbacks.ActionListener {
  final MainActivity mainActivity;

  MainActivity$13(MainActivity m) {
    this.mainActivity = m;
  }

  @Override
  @WithTryCatchRuntime
  public void closeJumper() {
  // Any Throwable from building the join point or from the aspect, checked or not, is rethrown as
  // is through rethrowUnchecked.
  try {
    JoinPoint joinPoint = Factory.makeJP(closeJumperJoinPoint, this, this);
    // Array order {this, joinPoint} is positional, so the closure must read it in that order.
    Object[] arrayOfObject = new Object[] { this, joinPoint };
    LibTryCatchRuntimeAspect libTryCatchRuntimeAspect = LibTryCatchRuntimeAspect.aspectOf();
    MainActivityInnerListenerInvoker mainActivityInnerListenerInvoker = new MainActivityInnerListenerInvoker(arrayOfObject);
    libTryCatchRuntimeAspect.excuteWithTryCatch(mainActivityInnerListenerInvoker.linkClosureAndJoinPoint(69648));
}catch (Throwable e){
    throw rethrowUnchecked(e);
  }
  }


  @Override
  @WithTryCatchRuntime
  public void openRedPacket(boolean isNullRedPacket) {
  try {
    // The primitive is boxed because makeJP and the closure array take only Objects.
    Object boxedFlag = Conversions.booleanObject(isNullRedPacket);
    JoinPoint joinPoint = Factory.makeJP(openRedPacketJoinPoint, this, this, boxedFlag);
    // Order here is {this, flag, joinPoint}, one slot longer than the no-argument methods.
    Object[] arrayOfObject = new Object[] { this, boxedFlag, joinPoint };
    LibTryCatchRuntimeAspect libTryCatchRuntimeAspect = LibTryCatchRuntimeAspect.aspectOf();
    MainActivity13OpenRedPacketCall openRedPacketCall = new MainActivity13OpenRedPacketCall(arrayOfObject);
    libTryCatchRuntimeAspect.excuteWithTryCatch(openRedPacketCall.linkClosureAndJoinPoint(69648));
    }catch (Throwable e){
    throw rethrowUnchecked(e);
    }
  }

  @Override
  @WithTryCatchRuntime
  public void redPacketGameOver(boolean hasPrize) {
  try {
    // Same boxing and array layout as openRedPacket, with hasPrize in the middle slot.
    Object boxedFlag = Conversions.booleanObject(hasPrize);
      JoinPoint joinPoint = Factory.makeJP(redPacketGameOverJoinPoint, this, this, boxedFlag);
      Object[] arrayOfObject = new Object[] { this, boxedFlag, joinPoint };
      LibTryCatchRuntimeAspect libTryCatchRuntimeAspect = LibTryCatchRuntimeAspect.aspectOf();
    MainActivity13GameOverCall gameOverCall = new MainActivity13GameOverCall(arrayOfObject);
      libTryCatchRuntimeAspect.excuteWithTryCatch(gameOverCall.linkClosureAndJoinPoint(69648));
    }catch (Throwable e){
    throw rethrowUnchecked(e);
   }
  }

  @Override
  @WithTryCatchRuntime
  public void clickReceive() {
  try {
    // Same no-argument pattern as closeJumper, using the clickReceive static part.
    JoinPoint joinPoint = Factory.makeJP(clickReceiveJoinPoint, this, this);
    Object[] arrayOfObject = new Object[] { this, joinPoint };
    LibTryCatchRuntimeAspect libTryCatchRuntimeAspect = LibTryCatchRuntimeAspect.aspectOf();
    MainActivity13ClickReceiveCall clickReceiveCall = new MainActivity13ClickReceiveCall(arrayOfObject);
    libTryCatchRuntimeAspect.excuteWithTryCatch(clickReceiveCall.linkClosureAndJoinPoint(69648));
    }catch (Throwable e){
    throw rethrowUnchecked(e);
   }
  }

  @Override
  @WithTryCatchRuntime
  public void closeRePacketView() {
  try {
    // Same no-argument pattern, using the closeRePacketView static part.
    JoinPoint joinPoint = Factory.makeJP(closeRePacketViewJoinPoint, this, this);
    Object[] arrayOfObject = new Object[] { this, joinPoint };
    LibTryCatchRuntimeAspect libTryCatchRuntimeAspect = LibTryCatchRuntimeAspect.aspectOf();
    MainActivity13ClosePacketViewCall closePacketViewCall = new MainActivity13ClosePacketViewCall(arrayOfObject);
    libTryCatchRuntimeAspect.excuteWithTryCatch(closePacketViewCall.linkClosureAndJoinPoint(69648));
    }catch (Throwable e){
    throw rethrowUnchecked(e);
   }
  }

  @Override
  @WithTryCatchRuntime
  public void login() {
  try {
    // Same no-argument pattern, using the login static part and a different closure class.
    JoinPoint joinPoint = Factory.makeJP(loginJoinPoint, this, this);
    Object[] arrayOfObject = new Object[] { this, joinPoint };
    LibTryCatchRuntimeAspect libTryCatchRuntimeAspect = LibTryCatchRuntimeAspect.aspectOf();
    MainActivityInnerListenerShowInvoker mainActivityInnerListenerShowInvoker = new MainActivityInnerListenerShowInvoker(arrayOfObject);
    libTryCatchRuntimeAspect.excuteWithTryCatch(mainActivityInnerListenerShowInvoker.linkClosureAndJoinPoint(69648));
    }catch (Throwable e){
    throw rethrowUnchecked(e);
  }
  }

  /**
   * Reports code "1" with 7000; the instance and join point are unused.
   */
  static final void reportJumperClosed(MainActivity$13 e, JoinPoint r){
      RedPocketClickReporter.getInstance(ImgoApplication.getContext()).reportClick("1", 7000);
  }

  static final void reportRedPacketOpened(MainActivity$13 e, boolean boo, JoinPoint r){
      // isNullRedPacket true reports "3", false reports "2".
      RedPocketClickReporter.getInstance(ImgoApplication.getContext()).reportClick(boo?"3":"2", 7000);
  }

  static final void reportGameOverResult(MainActivity$13 e, boolean boo, JoinPoint r){
      // hasPrize true reports "4", false reports "5", both with 7000.
      RedPocketClickReporter.getInstance(ImgoApplication.getContext()).reportClick(boo?"4":"5", 7000);
      if (boo) {
          // Only a prize also hands AdRedPacketEvent(1) to EventBusHelper.post.
          EventBusHelper.post(new AdRedPacketEvent(1));
      }
  }

  static final void reportReceiveClicked(MainActivity$13 e, JoinPoint r){
      // Reports code "6" with 7000.
      RedPocketClickReporter.getInstance(ImgoApplication.getContext()).reportClick("6", 7000);
  }


  static final void reportRePacketClosed(MainActivity$13 e, JoinPoint r){
      // Reports code "7" with 7000.
      RedPocketClickReporter.getInstance(ImgoApplication.getContext()).reportClick("7", 7000);
  }

  static final void loginFromRedPacket(MainActivity$13 e, JoinPoint r){
      // Opens login with source 0; nothing is reported.
      LoginEntry.showLoginFrom(0);
  }

  // Rethrows a checked throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so the original throwable propagates unchanged, and
      // the RuntimeException return type lets callers write throw.
      throw (T) thrown;
  }


  /**
   * These start null and are assigned only by initJoinPoints; the static block comes after these
   * declarations, so its values are not overwritten by the null initializers.
   */
  private static JoinPoint.StaticPart closeJumperJoinPoint = null;
  private static JoinPoint.StaticPart openRedPacketJoinPoint = null;
  private static JoinPoint.StaticPart redPacketGameOverJoinPoint = null;
  private static JoinPoint.StaticPart clickReceiveJoinPoint = null;
  private static JoinPoint.StaticPart closeRePacketViewJoinPoint = null;
  private static JoinPoint.StaticPart loginJoinPoint = null;

  static {
    initJoinPoints();
  }

  private static void initJoinPoints() {
    // The factory takes a source file name and the declaring class, and it builds every static
    // part below.
    Factory factory = new Factory("MainActivity.java", MainActivity$13.class);
    // makeMethodSig takes modifiers, name, declaring type, parameter types, parameter names,
    // exceptions and return type, so these strings must match each real method.
    closeJumperJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "closeJumper", "com.rallerel.imgo.activity.MainActivity$13", "", "", "", "void"), 2123);
    openRedPacketJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "openRedPacket", "com.rallerel.imgo.activity.MainActivity$13", "boolean", "isNullRedPacket", "", "void"), 2129);
    redPacketGameOverJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "redPacketGameOver", "com.rallerel.imgo.activity.MainActivity$13", "boolean", "hasPrize", "", "void"), 2137);
    clickReceiveJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clickReceive", "com.rallerel.imgo.activity.MainActivity$13", "", "", "", "void"), 2149);
    closeRePacketViewJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "closeRePacketView", "com.rallerel.imgo.activity.MainActivity$13", "", "", "", "void"), 2155);
    loginJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "login", "com.rallerel.imgo.activity.MainActivity$13", "", "", "", "void"), 2162);
  }

}
