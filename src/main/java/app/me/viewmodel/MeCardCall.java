/*
 * Runs MainMeViewModel.updateCard with the held state: the view model at 0, the card data at 1,
 * the value at 2 unwrapped through ArgConverter, and the join point at 3.
 */
package app.me.viewmodel;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.me.data.CardData;
import com.rallerel.oversea.me.viewmodels.MainMeViewModel;

import org.aspectj.lang.JoinPoint;

public class MeCardCall extends JoinPointInvoker {
   public MeCardCall(Object[] args) {
      super(args);
   }

   @Override
   public Object proceed(Object[] args) throws Throwable {
      MainMeViewModel.updateCard((MainMeViewModel)this.state[0], (CardData)this.state[1], ArgConverter.unwrap(this.state[2]), (JoinPoint)this.state[3]);
      return null;
   }
}
