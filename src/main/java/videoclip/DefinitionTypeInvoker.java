/*
 * Takes only the JoinPoint, from slot 0, passes it to DefinitionUtil.getNetworkFlag, and boxes the
 * result with ArgConverter.box for the Object return.
 */
package videoclip;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.clip.video.DefinitionUtil;

import org.aspectj.lang.JoinPoint;

public class DefinitionTypeInvoker extends JoinPointInvoker {
	public DefinitionTypeInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		return ArgConverter.box(DefinitionUtil.getNetworkFlag((JoinPoint) this.args[0]));
	}
}
