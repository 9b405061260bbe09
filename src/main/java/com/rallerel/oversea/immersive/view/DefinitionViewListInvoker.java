/*
 * Forwards six stored arguments to DefinitionView.AnonymousClass2.bindItem and returns null; run
 * never reads its own parameter, only the inherited args array.
 */
package com.rallerel.oversea.immersive.view;

import com.rallerel.imgo.widget.ViewHelper;
import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;
import org.aspectj.lang.JoinPoint;

import java.util.List;

public class DefinitionViewListInvoker extends aspects.JoinPointInvoker
{
	public DefinitionViewListInvoker(Object[] objArr)
	{
		super(objArr);
	}

	@Override
	public Object run(Object[] objArr)
	{
		// The array order is fixed: instance, ViewHelper, an int unboxed through
		// ArgConverter.unboxInt, entity, list, then the join point last.
		DefinitionView.AnonymousClass2.bindItem((DefinitionView.AnonymousClass2) args[0], (ViewHelper) args[1], aspects.ArgConverter.unboxInt(args[2]), (PlayAuthRouterEntity) args[3], (List) args[4], (JoinPoint) args[5]);
		return null;
	}
}
