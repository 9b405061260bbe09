/*
 * Counterpart of the start invoker: calls VideoClipBeaconTower.stopBeacon with the
 * VideoClipActivity in slot 0 and the JoinPoint in slot 1, then returns null.
 */
package videoclip;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.clip.video.VideoClipActivity;
import com.rallerel.oversea.ralnotix.clip.video.VideoClipBeaconTower;

import org.aspectj.lang.JoinPoint;

public class BeaconStopInvoker extends JoinPointInvoker {
	public BeaconStopInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		VideoClipBeaconTower.stopBeacon((VideoClipActivity) this.args[0], (JoinPoint) this.args[1]);
		return null;
	}
}
