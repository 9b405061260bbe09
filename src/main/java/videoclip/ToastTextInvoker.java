/*
 * Returns VideoClipToastUtil.buildHighlightedText for the String in slot 0 and the JoinPoint in
 * slot 1, without converting it.
 */
package videoclip;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.clip.video.VideoClipToastUtil;

import org.aspectj.lang.JoinPoint;

public class ToastTextInvoker extends JoinPointInvoker {
	public ToastTextInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		return VideoClipToastUtil.buildHighlightedText((String) this.args[0], (JoinPoint) this.args[1]);
	}
}
