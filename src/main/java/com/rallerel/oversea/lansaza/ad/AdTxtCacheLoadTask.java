/*
 * When invoked, unpacks a task and a join point from state and runs
 * AdTxtManager$2.loadEntityFromPrefs on them, always returning null.
 */
package com.rallerel.oversea.lansaza.ad;

import org.aspectj.lang.JoinPoint;

import closure.JoinPointInvoker;

public class AdTxtCacheLoadTask extends JoinPointInvoker {
	public AdTxtCacheLoadTask(Object[] os) {
		super(os);
	}

	@Override
	public Object invoke(Object[] args) {
		// The slot order must match the array that AdTxtManager$2.run builds: task first, join
		// point second.
		AdTxtManager$2 task = (AdTxtManager$2) this.state[0];
		JoinPoint joinpoint = (JoinPoint) this.state[1];
		AdTxtManager$2.loadEntityFromPrefs(task, joinpoint);
		return null;
	}
}
