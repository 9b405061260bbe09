/*
 * Runs VideoClipActivity.startActivityRoute from a nine-slot args array and always returns null.
 */
package videoclip;

import android.content.Context;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.clip.video.VideoClipActivity;

import org.aspectj.lang.JoinPoint;

public class ClipActivityStartInvoker extends JoinPointInvoker {
	public ClipActivityStartInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		// Slot layout is Context, int, String, String, int, String, int, String, JoinPoint; the
		// three int slots go through ArgConverter.unboxInt, so the order must match exactly.
		VideoClipActivity.startActivityRoute((Context) this.args[0], ArgConverter.unboxInt(this.args[1]), (String) this.args[2], (String) this.args[3], ArgConverter.unboxInt(this.args[4]), (String) this.args[5], ArgConverter.unboxInt(this.args[6]), (String) this.args[7], (JoinPoint) this.args[8]);
		return null;
	}
}
