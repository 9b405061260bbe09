/*
 * Returns the result of VideoClipActivity.findFloatSpaceView for the activity in slot 0 and the
 * JoinPoint in slot 1, without converting it.
 */
package videoclip;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.clip.video.VideoClipActivity;

import org.aspectj.lang.JoinPoint;

public class ClipCheckInvoker extends JoinPointInvoker {
	public ClipCheckInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		return VideoClipActivity.findFloatSpaceView((VideoClipActivity) this.args[0], (JoinPoint) this.args[1]);
	}
}
