/*
 * Replays a captured list update by passing four stored values to SuperPlayerManager.updateItems.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import advice.AdviceBase;
import advice.BoxingUtils;
import java.util.List;
import org.aspectj.lang.JoinPoint;

public class PlayerManagerListInvoker extends AdviceBase {
   public PlayerManagerListInvoker(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) throws Throwable {
      // Slot 1 is unboxed to int and slot 2 is passed as a raw List; args is ignored and null is
      // returned.
      SuperPlayerManager.updateItems((SuperPlayerManager)this.state[0], BoxingUtils.unboxInt(this.state[1]), (List)this.state[2], (JoinPoint)this.state[3]);
      return null;
   }
}
