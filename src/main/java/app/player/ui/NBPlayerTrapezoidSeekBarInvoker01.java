package app.player.ui;

import android.graphics.Canvas;

import com.rallerel.oversea.lansaza.widget.NBPlayerTrapezoidSeekBar;

import org.aspectj.lang.JoinPoint;

import app.aspect.JoinPointInvoker;

public class NBPlayerTrapezoidSeekBarInvoker01 extends JoinPointInvoker
{
  /**
   * Contructor.
   *
   * @param args the args
   */
  public NBPlayerTrapezoidSeekBarInvoker01(Object[] args)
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
    // Reads the constructor's args: [0] is the seek bar, [1] the Canvas to draw on, [2] the
    // JoinPoint. Returns null.
    NBPlayerTrapezoidSeekBar.drawProgressBody((NBPlayerTrapezoidSeekBar)this.args[0],(Canvas)this.args[1],(JoinPoint)this.args[2]);
    return null;
  }


}
