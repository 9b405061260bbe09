/*
 * Forwards the DefinitionView in args[0] and the join point in args[1] to
 * DefinitionView.setupList, ignoring run's own parameter and returning null.
 */
package com.rallerel.oversea.immersive.view;

import org.aspectj.lang.JoinPoint;

public class DefinitionViewJoinPointInvoker extends aspects.JoinPointInvoker
{
	public DefinitionViewJoinPointInvoker(Object[] objArr)
	{
		super(objArr);
	}

	@Override
	public Object run(Object[] objArr)
	{
		DefinitionView.setupList((DefinitionView) args[0], (JoinPoint) args[1]);
		return null;
	}
}
