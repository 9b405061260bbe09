/*
 * Replays a captured second-URL request by passing the task, a VideoSourcesItem and the JoinPoint
 * to SuperVideoTask.requestSecondUrl.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import advice.AdviceBase;
import app.model2.VideoSourcesItem;
import org.aspectj.lang.JoinPoint;

public class VideoTaskRequestInvoker extends AdviceBase {
   public VideoTaskRequestInvoker(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) throws Throwable {
      // A cast fails at once if the slots are out of order.
      SuperVideoTask.requestSecondUrl((SuperVideoTask)this.state[0], (VideoSourcesItem)this.state[1], (JoinPoint)this.state[2]);
      return null;
   }
}
