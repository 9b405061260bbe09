/*
 * Calls VideoClipToastUtil.displayToastView with the Activity, the CharSequence message and the
 * JoinPoint from slots 0 to 2, and returns null.
 */
package videoclip;

import android.app.Activity;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.clip.video.VideoClipToastUtil;

import org.aspectj.lang.JoinPoint;

public class ToastShowInvoker extends JoinPointInvoker {
	public ToastShowInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		VideoClipToastUtil.displayToastView((Activity) this.args[0], (CharSequence) this.args[1], (JoinPoint) this.args[2]);
		return null;
	}
}
