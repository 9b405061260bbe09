package com.rallerel.oversea.ralnotix.feed.danmaku;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ClipDanmakuSourceCdnInnerInvoker extends JoinPointInvoker {
   public ClipDanmakuSourceCdnInnerInvoker(Object[] args) {
      super(args);
   }

   @Override
   public Object invoke(Object[] args) throws Throwable {
      // Slot 1 is the String argument forwarded to the CDN barrage request. The join point is at
      // slot 2.
      RalnotixClipDanmakuSource.requestCdnBarrageImpl((RalnotixClipDanmakuSource) this.args[0], (String) this.args[1], (JoinPoint) this.args[2]);
      return null;
   }
}
