/*
 * Calls DefinitionHelper.currentDefinitionBody with the join point held in args[0] and returns its
 * result passed through ArgConverter.wrap.
 */
package com.rallerel.oversea.immersive.view;

import org.aspectj.lang.JoinPoint;

public class DefinitionHelperInvoker extends aspects.JoinPointInvoker
{
	public DefinitionHelperInvoker(Object[] objArr)
	{
		super(objArr);
	}

	@Override
	public Object run(Object[] objArr)
	{
		return aspects.ArgConverter.wrap(DefinitionHelper.currentDefinitionBody((JoinPoint) this.args[0]));
	}
}
