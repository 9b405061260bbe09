/*
 * Calls VideoClipActivity.openWebFragment with five slots: the activity, a String, the ad widget
 * info, a boolean unboxed by ArgConverter, and the JoinPoint.
 */
package videoclip;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.clip.video.VideoClipActivity;
import com.teltenix.ads.api.AdWidgetInfoImp;

import org.aspectj.lang.JoinPoint;

public class ClipAdInvoker extends JoinPointInvoker {
	public ClipAdInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) throws Throwable {
		// invoke declares Throwable, so anything the target throws reaches the caller as is.
		VideoClipActivity.openWebFragment((VideoClipActivity) this.args[0], (String) this.args[1], (AdWidgetInfoImp) this.args[2], ArgConverter.unboxBoolean(this.args[3]), (JoinPoint) this.args[4]);
		return null;
	}
}
