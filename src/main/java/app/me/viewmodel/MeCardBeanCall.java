/*
 * Runs MainMeViewModel.updateCardBean with the values held in state: the view model at index 0,
 * the card bean at 1 and the join point at 2. It returns null.
 */
package app.me.viewmodel;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.me.data.CardData;
import com.rallerel.oversea.me.viewmodels.MainMeViewModel;

import org.aspectj.lang.JoinPoint;

public class MeCardBeanCall extends JoinPointInvoker {
   public MeCardBeanCall(Object[] args) {
      super(args);
   }

   @Override
   public Object proceed(Object[] args) {
      MainMeViewModel.updateCardBean((MainMeViewModel)this.state[0], (CardData.CardDataBean)this.state[1], (JoinPoint)this.state[2]);
      return null;
   }
}
