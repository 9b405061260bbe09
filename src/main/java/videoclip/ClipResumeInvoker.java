/*
 * Forwards to VideoClipActivity.enableFloatSpaceViewClick with the activity from slot 0 and the
 * JoinPoint from slot 1, and returns null.
 */
package videoclip;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.clip.video.VideoClipActivity;

import org.aspectj.lang.JoinPoint;

public class ClipResumeInvoker extends JoinPointInvoker {
	public ClipResumeInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) throws Throwable {
		VideoClipActivity.enableFloatSpaceViewClick((VideoClipActivity) this.args[0], (JoinPoint) this.args[1]);
		return null;
	}
}
