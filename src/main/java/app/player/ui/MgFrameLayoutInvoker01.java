package app.player.ui;

import com.rallerel.oversea.lansaza.widget.MgFrameLayout;

import org.aspectj.lang.JoinPoint;

import app.aspect.JoinPointInvoker;

public class MgFrameLayoutInvoker01 extends JoinPointInvoker
{
  /**
   * Contructor.
   *
   * @param args the args
   */
  public MgFrameLayoutInvoker01(Object[] args)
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
    // Reads the constructor's args: [0] is the layout, [1] the Throwable, [2] the JoinPoint.
    // Returns the resulting string.
    return MgFrameLayout.throwableToString((MgFrameLayout)this.args[0],(Throwable)this.args[1],(JoinPoint)this.args[2]);
  }


}
