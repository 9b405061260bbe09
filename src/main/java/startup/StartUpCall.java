package startup;

import android.content.Context;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.main.startup.PlatformSdkInitializer;

import org.aspectj.lang.JoinPoint;

// Runs the original StartUp body with the arguments captured for the advice.
public class StartUpCall extends JoinPointInvoker {
   public StartUpCall(Object[] args) {
      super(args);
   }

   @Override
   public Object proceed(Object[] args) {
      // state holds the StartUp instance, the Context and the JoinPoint in that order; the args
      // parameter is not used.
      PlatformSdkInitializer.StartUp.initBody((PlatformSdkInitializer.StartUp)state[0], (Context)state[1], (JoinPoint)state[2]);
      return null;
   }
}
