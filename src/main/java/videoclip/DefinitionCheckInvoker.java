/*
 * Calls DefinitionUtil.getVipCappedDefinition with a String, an unboxed int and the JoinPoint from
 * slots 0 to 2, and boxes the result with ArgConverter.box.
 */
package videoclip;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.clip.video.DefinitionUtil;

import org.aspectj.lang.JoinPoint;

public class DefinitionCheckInvoker extends JoinPointInvoker {
	public DefinitionCheckInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		return ArgConverter.box(DefinitionUtil.getVipCappedDefinition((String) this.args[0], ArgConverter.unboxInt(this.args[1]), (JoinPoint) this.args[2]));
	}
}
