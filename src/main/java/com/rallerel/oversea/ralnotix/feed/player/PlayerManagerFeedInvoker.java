/*
 * Replays a captured feed play call by passing seven stored values to SuperPlayerManager.playTask.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import advice.AdviceBase;
import advice.BoxingUtils;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import org.aspectj.lang.JoinPoint;

public class PlayerManagerFeedInvoker extends AdviceBase {
   public PlayerManagerFeedInvoker(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) throws Throwable {
      // Slot 1 is passed uncast as an Object and slot 3 is unboxed to int; the other slots are
      // cast by position, so the array order must match playTask's parameters.
      SuperPlayerManager.playTask((SuperPlayerManager)this.state[0], this.state[1], (SuperVideoTask)this.state[2], BoxingUtils.unboxInt(this.state[3]), (String)this.state[4], (RalnotixFeedItem.FeedItem)this.state[5], (JoinPoint)this.state[6]);
      return null;
   }
}
