/*
 * Aspect invoker that casts state slots to MainTabItemDataProvider$4, the Animator and JoinPoint,
 * calls animationBody with them, and returns null for the void body.
 */
package com.rallerel.oversea.main.tab;

import android.animation.Animator;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class TabProvider4Invoker extends JoinPointInvoker {

	public TabProvider4Invoker(Object[] paramVis) {
		super(paramVis);
	}

	@Override
	public Object run(Object[] paramVis) {
		MainTabItemDataProvider$4.animationBody((MainTabItemDataProvider$4) state[0], (Animator) state[1]
				, (JoinPoint) state[2]);
		return null;
	}
}
