/*
 * Reacts to the feedback dialog for one barrage item. Praise raises the item's up count and sends
 * a praise request for a logged-in user, or asks for login otherwise. Report closes the feedback
 * dialog and opens the report dialog unless the item type is special. Both callbacks go through
 * LibTryCatchRuntimeAspect.excuteWithTryCatch with a state array of this and the join point. Both
 * handlers share the item and the dialog passed to the constructor.
 */
package com.rallerel.player.barrage.layer;

import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.player.action.ActionHandler;
import com.rallerel.player.barrage.entity.MgtvDanmakusEntity;
import com.rallerel.player.barrage.manager.BubbleBackgroundFactory;
import com.rallerel.player.barrage.ui.BarrageFeedbackDialog;
import com.rallerel.player.utils.PlayerUtils;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BarrageLayer$15
  implements BarrageFeedbackDialog.FeedbackListener
{
  private static JoinPoint.StaticPart onPraisePointcut = null;
  private static JoinPoint.StaticPart onReportPointcut = null;
  final BarrageLayer layer;
  final MgtvDanmakusEntity.ItemInfo itemInfo;
  final BarrageFeedbackDialog dialog;
  
  static
  {
    initPointcuts();
  }
  
  BarrageLayer$15(BarrageLayer layer, MgtvDanmakusEntity.ItemInfo itemInfo, BarrageFeedbackDialog dialog)
  {
    this.layer = layer;
    this.itemInfo = itemInfo;
    this.dialog = dialog;
  }
  
  @Override
  @WithTryCatchRuntime
  public void onPraise()
  {
    try
    {
      JoinPoint joinPoint = Factory.makeJP(onPraisePointcut, this, this);
      LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
      Object[] state = { this, joinPoint };
      aspect.excuteWithTryCatch(new PraiseClosure(state).linkClosureAndJoinPoint(69648));
    }
    catch (Throwable throwable)
    {
      throw rethrow(throwable);
    }
  }
  
  @Override
  @WithTryCatchRuntime
  public void onReport()
  {
    try
    {
      JoinPoint joinPoint = Factory.makeJP(onReportPointcut, this, this);
      LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
      Object[] state = { this, joinPoint };
      aspect.excuteWithTryCatch(new ReportClosure(state).linkClosureAndJoinPoint(69648));
    }
    catch (Throwable throwable)
    {
      throw rethrow(throwable);
    }
  }
  
  private static void initPointcuts()
  {
    Factory factory = new Factory("BarrageLayer.java", BarrageLayer$15.class);
    onPraisePointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onPraise", "com.rallerel.player.barrage.layer.BarrageLayer$15", "", "", "", "void"), 1653);
    onReportPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onReport", "com.rallerel.player.barrage.layer.BarrageLayer$15", "", "", "", "void"), 1670);
  }
  
  static final void handlePraise(BarrageLayer$15 target, JoinPoint joinPoint)
  {
    UserInfo userInfo = UserManager.getInstance().getUserInfo();
    if ((userInfo != null) && (userInfo.isLogined()))
    {
      // The count rises locally and the dialog shows it before requestPraiseBarrage is called with
      // the item's id and time; for example, 5 becomes 6.
      target.itemInfo.v2_up_count++;
      target.dialog.setDanmakuPraised(target.itemInfo.v2_up_count);
      target.layer.requestPraiseBarrage(target.itemInfo.id, target.itemInfo.time);
    }
    else
    {
      // Not logged in: ask the user to log in first
      ActionHandler actionHandler = PlayerUtils.getActionHandler();
      // Login is requested only when an action handler is available; otherwise the tap only adds
      // the idCache entry below.
      if (actionHandler != null) {
        actionHandler.requestLogin(target.layer.activity, 40);
      }
    }
    // This runs in both branches, logged in or not.
    target.layer.idCache.add(67);
  }
  
  static final void handleReport(BarrageLayer$15 target, JoinPoint joinPoint)
  {
    // The feedback dialog closes first, so for special types the tap ends with no dialog open.
    target.layer.dismissFeedbackDialog();
    // Items whose type BubbleBackgroundFactory marks as special get no report dialog.
    if (BubbleBackgroundFactory.isSpecialType(target.itemInfo.type)) {
      return;
    }
    target.layer.showReportDialog(target.itemInfo);
  }
  
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
