package app.player.ui;

import com.rallerel.oversea.lansaza.widget.GestureTipsBar;

import org.aspectj.lang.JoinPoint;

import app.aspect.ArgConverter;
import app.aspect.JoinPointInvoker;

public class GestureTipsBarInvoker07 extends JoinPointInvoker
{
  /**
   * Contructor.
   *
   * @param args the args
   */
  public GestureTipsBarInvoker07(Object[] args)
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
    // Reads the constructor's args: [0] is the bar, [1] is converted to int as the mode, [2] is
    // the JoinPoint. Returns null.
    GestureTipsBar.showWithMode((GestureTipsBar)this.args[0],ArgConverter.toInt(this.args[1]),(JoinPoint)this.args[2]);
    return null;
  }


}
