package app.player.ui;

import com.rallerel.oversea.lansaza.widget.GestureTipsBar;

import org.aspectj.lang.JoinPoint;

import app.aspect.JoinPointInvoker;

public class GestureTipsBarInvoker02 extends JoinPointInvoker
{
	/**
	 * Contructor.
	 *
	 * @param args the args
	 */
	public GestureTipsBarInvoker02(Object[] args)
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
		// Reads the constructor's args: [0] is the GestureTipsBar, [1] the JoinPoint. Any
		// Throwable from the call propagates.
		GestureTipsBar.removeFromParent((GestureTipsBar) this.args[0], (JoinPoint) this.args[1]);
		return null;
	}


}
