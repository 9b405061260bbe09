/*
 * Forwards to VideoClipActivity.hideXWebFragmentInternal using the activity in slot 0 and the
 * JoinPoint in slot 1, and returns null.
 */
package videoclip;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.clip.video.VideoClipActivity;

import org.aspectj.lang.JoinPoint;

public class ClipHideInvoker extends JoinPointInvoker {
	public ClipHideInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		VideoClipActivity.hideXWebFragmentInternal((VideoClipActivity) this.args[0], (JoinPoint) this.args[1]);
		return null;
	}
}
