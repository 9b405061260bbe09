/*
 * Calls DefinitionUtil.getDefinitionByNetwork with a String, an unboxed int and the JoinPoint from
 * slots 0 to 2, boxes the result, and lets any Throwable propagate.
 */
package videoclip;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.clip.video.DefinitionUtil;

import org.aspectj.lang.JoinPoint;

public class DefinitionQueryInvoker extends JoinPointInvoker {
	public DefinitionQueryInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) throws Throwable {
		return ArgConverter.box(DefinitionUtil.getDefinitionByNetwork((String) this.args[0], ArgConverter.unboxInt(this.args[1]), (JoinPoint) this.args[2]));
	}
}
