/*
 * Calls VideoClipActivity.onInitializeUIInternal with the activity in slot 0, the Bundle in slot 1
 * and the JoinPoint in slot 2, and returns null.
 */
package videoclip;

import android.os.Bundle;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.clip.video.VideoClipActivity;

import org.aspectj.lang.JoinPoint;

public class ClipRestoreInvoker extends JoinPointInvoker {
	public ClipRestoreInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) throws Throwable {
		VideoClipActivity.onInitializeUIInternal((VideoClipActivity) this.args[0], (Bundle) this.args[1], (JoinPoint) this.args[2]);
		return null;
	}
}
