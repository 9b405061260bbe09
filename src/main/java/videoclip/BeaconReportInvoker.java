/*
 * Calls VideoClipBeaconTower.stopBeaconByName with the String in slot 0 and the JoinPoint in slot
 * 1, then returns null.
 */
package videoclip;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.clip.video.VideoClipBeaconTower;

import org.aspectj.lang.JoinPoint;

public class BeaconReportInvoker extends JoinPointInvoker {
	public BeaconReportInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		VideoClipBeaconTower.stopBeaconByName((String) this.args[0], (JoinPoint) this.args[1]);
		return null;
	}
}
