package app.player.ui;

import com.rallerel.oversea.lansaza.widget.LoadingAnimationView;

import org.aspectj.lang.JoinPoint;

import app.aspect.ArgConverter;
import app.aspect.JoinPointInvoker;

public class LoadingAnimationViewInvoker05 extends JoinPointInvoker
{
  /**
   * Contructor.
   *
   * @param args the args
   */
  public LoadingAnimationViewInvoker05(Object[] args)
  {
    super(args);
  }

  /**
   * Execute object.
   *
   * @param args     the args
   * @return the object
   */
  @Override
  public Object execute(Object[] args)
  {
    // Reads the constructor's args: [0] is the view, [1] the JoinPoint. The primitive result is
    // boxed so it can be returned as an Object.
    return ArgConverter.box(LoadingAnimationView.showFirstFrame((LoadingAnimationView)this.args[0],(JoinPoint)this.args[1]));
  }


}
