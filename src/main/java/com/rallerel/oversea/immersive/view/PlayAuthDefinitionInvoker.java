/*
 * Returns DefinitionHelper.resolveDefinitionBody for the PlayAuthEntity in args[0] and the join
 * point, wrapped by ArgConverter.wrap; any Throwable from that call propagates.
 */
package com.rallerel.oversea.immersive.view;

import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import org.aspectj.lang.JoinPoint;

public class PlayAuthDefinitionInvoker extends aspects.JoinPointInvoker
{
	public PlayAuthDefinitionInvoker(Object[] objArr)
	{
		super(objArr);
	}

	@Override
	public Object run(Object[] objArr) throws Throwable
	{
		return aspects.ArgConverter.wrap(DefinitionHelper.resolveDefinitionBody((PlayAuthEntity) args[0], (JoinPoint) args[1]));
	}
}
