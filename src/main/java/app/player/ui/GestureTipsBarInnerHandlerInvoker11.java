package app.player.ui;

import android.os.Message;

import com.rallerel.oversea.lansaza.widget.GestureTipsBar;

import org.aspectj.lang.JoinPoint;

import app.aspect.JoinPointInvoker;

public class GestureTipsBarInnerHandlerInvoker11 extends JoinPointInvoker
{
  /**
   * Contructor.
   *
   * @param args the args
   */
  public GestureTipsBarInnerHandlerInvoker11(Object[] args)
  {
    super(args);
  }

  /**
   * Execute object.
   *
   * @param args     the args
   * @return the object
   * @throws Throwable the throwable
   */
  @Override
  public Object execute(Object[] args) throws Throwable
  {
    // Reads the constructor's args: [0] is the InnerHandler, [1] the Message, [2] the JoinPoint.
    // Returns null, and any Throwable from the call propagates.
    GestureTipsBar.InnerHandler.dispatchMessage((GestureTipsBar.InnerHandler)this.args[0],(Message)this.args[1],(JoinPoint)this.args[2]);
    return null;
  }


}
