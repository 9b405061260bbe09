/*
 * Reacts to MgKid click and show events for one entity and report key, both captured at
 * construction. Each listener method builds a join point from the static parts set up in
 * initJoinPoints. It wraps that join point with this listener in a closure and hands it to
 * LibTryCatchRuntimeAspect's excuteWithTryCatch. The static handlers do the work: a click opens
 * the entity's schema in a transparent web activity and reports its view URL and a click event. A
 * show reports a c_mgsonpop event carrying the fragment URL.
 */
package com.cyvenor.ui.browser;

import android.text.TextUtils;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.mgkid.MgKidManager;
import com.rallerel.imgo.util.LogUtil;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.rallerel.player.bean.YeahPetInfoEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.cv.lob.MgKidCvLob;
import com.cyvenor.ui.channel.utils.MgKidNetHelper;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class WebViewFragment$33 implements MgKidManager.MgKidListener {
  private static JoinPoint.StaticPart clickJoinPoint = null;
  
  private static JoinPoint.StaticPart showJoinPoint = null;
  
  final WebViewFragment this$0;

  final YeahPetInfoEntity val$entity;

  final String val$reportKey;

  static {
    initJoinPoints();
  }

  private static void initJoinPoints() {
    // The static block must fill both static parts before either listener method calls
    // Factory.makeJP with them.
    Factory factory = new Factory("WebViewFragment.java", WebViewFragment$33.class);
    clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onMgKidClick", "com.cyvenor.ui.browser.WebViewFragment$33", "", "", "", "void"), 3583);
    showJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onMgKidShow", "com.cyvenor.ui.browser.WebViewFragment$33", "", "", "", "void"), 3603);
  }

  WebViewFragment$33(WebViewFragment fragment, YeahPetInfoEntity entity, String reportKey) {
    this$0 = fragment;
    val$entity = entity;
    val$reportKey = reportKey;
  }

  static final void handleMgKidClick(WebViewFragment$33 listener, JoinPoint joinPoint) {
    try {
      // A schema containing isBg=1 gets false for this flag, and any other schema gets true; the
      // schema is mapped by MgKidNetHelper before it is opened.
      boolean bool = !listener.val$entity.data.schema.contains("isBg=1");
      WebActivityTransparent.open(listener.this$0.activity, MgKidNetHelper.mapSchema(listener.val$entity.data.schema), bool);
    } catch (Throwable e) {
      LogUtil.log("WebViewFragment", "onMgKidClick error", e);
    } 
    // The view URL is reported only with a live context and a non-empty view_url.
    if (listener.this$0.getSafeContext() != null && !TextUtils.isEmpty(listener.val$entity.data.view_url))
      MgKidNetHelper.reportMgKid(listener.this$0.getSafeContext(), listener.val$entity.data.view_url); 
    BigDataReporter2.getInstance().report(new EventClickData("cm", "3", ""));
  }

  static final void reportMgKidShow(WebViewFragment$33 listener, JoinPoint joinPoint) {
    // Nothing is reported when the report key is empty; the lob carries the fragment URL as cpid.
    if (!TextUtils.isEmpty(listener.val$reportKey)) {
      MgKidCvLob lob = new MgKidCvLob();
      lob.cpid = listener.this$0.url;
      ReportManager.getInstance().report("c_mgsonpop", listener.val$reportKey, lob);
    } 
  }

  @Override
  @WithTryCatchRuntime
  public void onMgKidClick() {
    try {
      JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this);
      // Any throwable escaping the aspect call is rethrown unchanged through rethrow, without
      // wrapping.
      LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new CdnSidReporterClosure(new Object[] { this, joinPoint }).linkClosureAndJoinPoint(69648));
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    } 
  }

  @Override
  @WithTryCatchRuntime
  public void onMgKidShow() {
    try {
      JoinPoint joinPoint = Factory.makeJP(showJoinPoint, this, this);
      LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new CdnSidEntityClosure(new Object[] { this, joinPoint }).linkClosureAndJoinPoint(69648));
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    } 
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The generic cast lets a checked throwable leave without a throws clause; the
    // RuntimeException return type only lets callers write throw rethrow(...), and it never
    // returns.
    throw (T) thrown;
  }
}
