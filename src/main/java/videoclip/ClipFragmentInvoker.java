/*
 * Calls VideoClipActivity.removeFragmentInternal with the activity, an androidx Fragment and the
 * JoinPoint, taken from slots 0, 1 and 2, then returns null.
 */
package videoclip;

import androidx.fragment.app.Fragment;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.clip.video.VideoClipActivity;

import org.aspectj.lang.JoinPoint;

public class ClipFragmentInvoker extends JoinPointInvoker {
	public ClipFragmentInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) throws Throwable {
		VideoClipActivity.removeFragmentInternal((VideoClipActivity) this.args[0], (Fragment) this.args[1], (JoinPoint) this.args[2]);
		return null;
	}
}
