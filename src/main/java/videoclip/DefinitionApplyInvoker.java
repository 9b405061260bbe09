/*
 * Calls DefinitionUtil.saveDefinition with the String from slot 0, an int unboxed by ArgConverter
 * from slot 1 and the JoinPoint from slot 2, and returns null.
 */
package videoclip;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.clip.video.DefinitionUtil;

import org.aspectj.lang.JoinPoint;

public class DefinitionApplyInvoker extends JoinPointInvoker {
	public DefinitionApplyInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		DefinitionUtil.saveDefinition((String) this.args[0], ArgConverter.unboxInt(this.args[1]), (JoinPoint) this.args[2]);
		return null;
	}
}
