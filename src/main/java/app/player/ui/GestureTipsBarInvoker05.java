package app.player.ui;

import com.rallerel.oversea.lansaza.widget.GestureTipsBar;

import org.aspectj.lang.JoinPoint;

import app.aspect.JoinPointInvoker;

public class GestureTipsBarInvoker05 extends JoinPointInvoker
{
  /**
   * Contructor.
   *
   * @param args the args
   */
  public GestureTipsBarInvoker05(Object[] args)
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
    // Uses the constructor's args, not the parameter: [0] is the GestureTipsBar, [1] the
    // JoinPoint. Returns null.
    GestureTipsBar.cancelMessages((GestureTipsBar)this.args[0],(JoinPoint)this.args[1]);
    return null;
  }


}
