/*
 * Invokes VideoClipActivity.disableFloatSpaceView for the activity in slot 0 with the JoinPoint
 * from slot 1, then returns null; exceptions propagate.
 */
package videoclip;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.clip.video.VideoClipActivity;

import org.aspectj.lang.JoinPoint;

public class ClipFinishInvoker extends JoinPointInvoker {
	public ClipFinishInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) throws Throwable {
		VideoClipActivity.disableFloatSpaceView((VideoClipActivity) this.args[0], (JoinPoint) this.args[1]);
		return null;
	}
}
