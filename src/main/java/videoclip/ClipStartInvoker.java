/*
 * Invokes VideoClipActivity.initFragmentInternal with the activity from slot 0 and the JoinPoint
 * from slot 1; exceptions propagate, and the result is null.
 */
package videoclip;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.clip.video.VideoClipActivity;

import org.aspectj.lang.JoinPoint;

public class ClipStartInvoker extends JoinPointInvoker {
	public ClipStartInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) throws Throwable {
		VideoClipActivity.initFragmentInternal((VideoClipActivity) this.args[0], (JoinPoint) this.args[1]);
		return null;
	}
}
