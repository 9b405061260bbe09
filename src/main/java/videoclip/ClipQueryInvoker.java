/*
 * Returns what VideoClipActivity.computeScreenSize gives for the activity in slot 0 and the
 * JoinPoint in slot 1, without converting it.
 */
package videoclip;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.clip.video.VideoClipActivity;

import org.aspectj.lang.JoinPoint;

public class ClipQueryInvoker extends JoinPointInvoker {
	public ClipQueryInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		return VideoClipActivity.computeScreenSize((VideoClipActivity) this.args[0], (JoinPoint) this.args[1]);
	}
}
