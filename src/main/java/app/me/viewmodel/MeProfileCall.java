/*
 * Calls MeProfileViewModel.getProfile with the view model at state[0] and the join point at
 * state[1], and returns the result wrapped by ArgConverter.
 */
package app.me.viewmodel;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.me.viewmodels.MeProfileViewModel;

import org.aspectj.lang.JoinPoint;

public class MeProfileCall extends JoinPointInvoker {
   public MeProfileCall(Object[] args) {
      super(args);
   }

   @Override
   public Object proceed(Object[] args) {
      return ArgConverter.wrap(MeProfileViewModel.getProfile((MeProfileViewModel)this.state[0], (JoinPoint)this.state[1]));
   }
}
