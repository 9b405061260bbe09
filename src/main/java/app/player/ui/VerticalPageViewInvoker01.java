/*
 * Wraps a join point's saved arguments and, on execute, forwards them to
 * VerticalPageView.layoutPages: slot 0 is the view, slot 1 becomes a boolean, slots 2 to 5 become
 * ints, slot 6 is the JoinPoint.
 */
package app.player.ui;

import com.rallerel.oversea.lansaza.widget.VerticalPageView;

import org.aspectj.lang.JoinPoint;

import app.aspect.ArgConverter;
import app.aspect.JoinPointInvoker;

public class VerticalPageViewInvoker01 extends JoinPointInvoker
{
  /**
   * Contructor.
   *
   * @param args the args
   */
  public VerticalPageViewInvoker01(Object[] args)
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
    // Reads the array stored by the constructor, not the execute parameter, and returns null.
    VerticalPageView.layoutPages((VerticalPageView)this.args[0],ArgConverter.toBoolean(this.args[1]),ArgConverter.toInt(this.args[2]),ArgConverter.toInt(this.args[3]),ArgConverter.toInt(this.args[4]),ArgConverter.toInt(this.args[5]),(JoinPoint)this.args[6]);
    return null;
  }


}
