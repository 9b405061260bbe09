/*
 * Calls SuperVideoTask.buildSwitchUrl with three stored values and hands back its result.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import advice.AdviceBase;
import app.model2.VideoSourcesItem;
import org.aspectj.lang.JoinPoint;

public class VideoTaskSwitchUrlInvoker extends AdviceBase {
   public VideoTaskSwitchUrlInvoker(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      // Unlike the other invokers here, run returns the call's result instead of null.
      return SuperVideoTask.buildSwitchUrl((SuperVideoTask)this.state[0], (VideoSourcesItem)this.state[1], (JoinPoint)this.state[2]);
   }
}
