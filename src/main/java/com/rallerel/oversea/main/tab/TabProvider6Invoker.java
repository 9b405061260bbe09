/*
 * Aspect invoker that casts state slots to provider, target ImageView and JoinPoint, calls
 * MainTabItemDataProvider.bindImageBody, and returns null for the void body.
 */
package com.rallerel.oversea.main.tab;

import android.widget.ImageView;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class TabProvider6Invoker extends JoinPointInvoker {

	public TabProvider6Invoker(Object[] paramVis) {
		super(paramVis);
	}

	@Override
	public Object run(Object[] paramVis) {
		MainTabItemDataProvider.bindImageBody((MainTabItemDataProvider) state[0], (ImageView) state[1]
				, (JoinPoint) state[2]);
		return null;
	}
}
