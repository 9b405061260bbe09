package app.player.ui;

import android.view.MotionEvent;

import com.rallerel.oversea.lansaza.widget.VerticalPageView;

import org.aspectj.lang.JoinPoint;

import app.aspect.ArgConverter;
import app.aspect.JoinPointInvoker;

public class VerticalPageViewInvoker02 extends JoinPointInvoker
{
  /**
   * Contructor.
   *
   * @param args the args
   */
  public VerticalPageViewInvoker02(Object[] args)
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
    // Reads the constructor's args: [0] is the view, [1] the MotionEvent, [2] the JoinPoint. The
    // boolean result is returned boxed.
    return ArgConverter.box(VerticalPageView.isVerticalDrag((VerticalPageView)this.args[0],(MotionEvent)this.args[1],(JoinPoint)this.args[2]));
  }


}
