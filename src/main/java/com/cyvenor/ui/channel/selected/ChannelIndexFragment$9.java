/*
 * Listener for the kid-mode events of one pet-info entity shown in the channel fragment. Each
 * callback builds an AspectJ join point from a static descriptor, packs it with this listener into
 * a closure, and runs that closure through LibTryCatchRuntimeAspect.excuteWithTryCatch. Anything
 * thrown there is rethrown unchanged. The two static helpers take the same listener-and-join-point
 * pair: one opens the entity's schema page and sends view and click reports, the other reports a
 * popup event.
 */
package com.cyvenor.ui.channel.selected;

import android.text.TextUtils;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.mgkid.MgKidManager;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter;
import com.rallerel.player.bean.YeahPetInfoEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.cv.lob.MgKidCvLob;
import com.cyvenor.ui.browser.WebActivityTransparent;
import com.cyvenor.ui.channel.utils.MgKidNetHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ChannelIndexFragment$9 implements MgKidManager.MgKidListener {
   /**
    * Static join-point descriptors, filled by ajc$preClinit from the static initializer, so they
    * are set before any callback can use them.
    */
   private static JoinPoint.StaticPart mgKidClickJoinPoint = null;
   private static JoinPoint.StaticPart mgKidShowJoinPoint = null;
   final ChannelIndexFragment fragment;
   final YeahPetInfoEntity entity;

   ChannelIndexFragment$9(ChannelIndexFragment fragment, YeahPetInfoEntity entity) {
      this.fragment = fragment;
      this.entity = entity;
   }

   @Override
   @WithTryCatchRuntime
   public void onMgKidClick() {
      try {
         // The join point uses this listener as both the executing object and the target.
         JoinPoint joinPoint = Factory.makeJP(mgKidClickJoinPoint, this, this);
         LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
         ChannelIndexFragment9Advice closure = new ChannelIndexFragment9Advice(new Object[]{this, joinPoint});
         aspect.excuteWithTryCatch(closure.linkClosureAndJoinPoint(69648));
      } catch (Throwable thrown) {
         // rethrow$ lets a checked throwable pass through unwrapped, even though the method
         // declares no exceptions.
         throw rethrow$(thrown);
      }
   }

   static final void openMgKidSchema(ChannelIndexFragment$9 listener, JoinPoint joinPoint) {
      // A schema containing "isBg=1" opens the page with the last flag false; any other schema
      // passes true.
      boolean isBackground = listener.entity.data.schema.contains("isBg=1");
      WebActivityTransparent.start(listener.fragment.hostActivity, MgKidNetHelper.mapSchema(listener.entity.data.schema), !isBackground);
      // The view report needs both a task and a non-empty view_url; otherwise only the page opens
      // and the click is reported.
      if (listener.fragment.getTask() != null && !TextUtils.isEmpty(listener.entity.data.view_url)) {
         MgKidNetHelper.reportMgKid(listener.fragment.getTask(), listener.entity.data.view_url);
      }

      // Click event tagged with the fragment's channel ID, sent through the shared click reporter.
      EventClickData clickData = new EventClickData("cm", "3", "");
      clickData.setCpid(listener.fragment.channelId);
      ClickEventReporter.getInstance(AppContextHolder.getContext()).reportClick(clickData);
   }

   static final void reportMgKidPopup(ChannelIndexFragment$9 listener, JoinPoint joinPoint) {
      MgKidCvLob lob = new MgKidCvLob();
      lob.cpid = listener.fragment.channelId;
      // Popup event carries only the channel ID in its lob.
      ReportManager.getInstance().report("c_mgsonpop", "ch_channel", lob);
   }

   @Override
   @WithTryCatchRuntime
   public void onMgKidShow() {
      try {
         JoinPoint joinPoint = Factory.makeJP(mgKidShowJoinPoint, this, this);
         LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
         ChannelIndexFragment9Invoker closure = new ChannelIndexFragment9Invoker(new Object[]{this, joinPoint});
         aspect.excuteWithTryCatch(closure.linkClosureAndJoinPoint(69648));
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("ChannelIndexFragment.java", ChannelIndexFragment$9.class);
      // Each descriptor records a public no-argument void method of this class under its name.
      mgKidClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onMgKidClick", "com.cyvenor.ui.channel.selected.ChannelIndexFragment$9", "", "", "", "void"), 1585);
      mgKidShowJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onMgKidShow", "com.cyvenor.ui.channel.selected.ChannelIndexFragment$9", "", "", "", "void"), 1604);
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }

   static {
      ajc$preClinit();
   }
}
