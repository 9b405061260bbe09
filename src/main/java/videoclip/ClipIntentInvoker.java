/*
 * Calls VideoClipActivity.applyIntentParams with the activity in slot 0, an Android Intent in slot
 * 1 and the JoinPoint in slot 2, and returns null.
 */
package videoclip;

import android.content.Intent;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.clip.video.VideoClipActivity;

import org.aspectj.lang.JoinPoint;

public class ClipIntentInvoker extends JoinPointInvoker {
	public ClipIntentInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		VideoClipActivity.applyIntentParams((VideoClipActivity) this.args[0], (Intent) this.args[1], (JoinPoint) this.args[2]);
		return null;
	}
}
