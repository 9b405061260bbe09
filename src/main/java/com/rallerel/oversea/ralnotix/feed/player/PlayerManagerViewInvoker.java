/*
 * Replays a captured view binding by passing five stored values to
 * SuperPlayerManager.bindPlayerView.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import advice.AdviceBase;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import org.aspectj.lang.JoinPoint;

public class PlayerManagerViewInvoker extends AdviceBase {
   public PlayerManagerViewInvoker(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) throws Throwable {
      // Slot 2 goes through as a plain Object; the rest are cast by position, so a wrong order
      // throws ClassCastException.
      SuperPlayerManager.bindPlayerView((SuperPlayerManager)this.state[0], (SuperPlayerView)this.state[1], this.state[2], (RalnotixFeedItem.FeedItem)this.state[3], (JoinPoint)this.state[4]);
      return null;
   }
}
