package com.rallerel.oversea.ralnotix.feed.danmaku;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class BombCacheLoadInvoker extends JoinPointInvoker {
   public BombCacheLoadInvoker(Object[] args) {
      super(args);
   }

   @Override
   public Object invoke(Object[] args) {
      // Returns the shared bomb map, so init can hand it back.
      return BombCacheHelper.loadBombCache((JoinPoint) this.args[0]);
   }
}
