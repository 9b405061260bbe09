package app.player.ui;

import android.content.Context;

import com.rallerel.oversea.lansaza.widget.GestureTipsBar;

import org.aspectj.lang.JoinPoint;

import app.aspect.JoinPointInvoker;

public class GestureTipsBarInvoker04 extends JoinPointInvoker
{
  /**
   * Contructor.
   *
   * @param args the args
   */
  public GestureTipsBarInvoker04(Object[] args)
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
    // Reads the constructor's args: [0] is the Context, [1] the JoinPoint. Returns whatever
    // findInActivity returns.
    return GestureTipsBar.findInActivity((Context)this.args[0],(JoinPoint)this.args[1]);
  }


}
