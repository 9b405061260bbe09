package com.rallerel.oversea.ralnotix.feed.danmaku;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class DanmakuCdnDomainsInvoker extends JoinPointInvoker {
   public DanmakuCdnDomainsInvoker(Object[] args) {
      super(args);
   }

   @Override
   public Object invoke(Object[] args) throws Throwable {
      // The stored args are read: the danmaku source at slot 0, the join point at slot 1.
      RalnotixDanmakuSource.scheduleCdnDomains((RalnotixDanmakuSource) this.args[0], (JoinPoint) this.args[1]);
      return null;
   }
}
