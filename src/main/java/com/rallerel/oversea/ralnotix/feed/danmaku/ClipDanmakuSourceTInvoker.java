package com.rallerel.oversea.ralnotix.feed.danmaku;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ClipDanmakuSourceTInvoker extends JoinPointInvoker {
   public ClipDanmakuSourceTInvoker(Object[] args) {
      super(args);
   }

   @Override
   public Object invoke(Object[] args) {
      // The stored args are read: the clip danmaku source at slot 0, the join point at slot 1.
      RalnotixClipDanmakuSource.scheduleBarrageRetries((RalnotixClipDanmakuSource) this.args[0], (JoinPoint) this.args[1]);
      return null;
   }
}
