/*
 * Calls VideoClipActivity.openAdWebFragment with the activity, a ClipInfo2 holder and the
 * JoinPoint, read from slots 0 to 2, and returns null.
 */
package videoclip;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.clip.video.VideoClipActivity;

import org.aspectj.lang.JoinPoint;

public class ClipActivityResultInvoker extends JoinPointInvoker {
	public ClipActivityResultInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) throws Throwable {
		VideoClipActivity.openAdWebFragment((VideoClipActivity) this.args[0], (ClipInfo2) this.args[1], (JoinPoint) this.args[2]);
		return null;
	}
}
