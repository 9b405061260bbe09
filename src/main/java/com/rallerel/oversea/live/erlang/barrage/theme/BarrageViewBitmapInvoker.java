/*
 * Unpacks slot 0 as a Bitmap, slot 1 as a float through ArgConverter and slot 2 as the JoinPoint
 * into ErlangLiveThemeBarrageView.scaleBitmap, handing its result back to the caller.
 */
package com.rallerel.oversea.live.erlang.barrage.theme;

import android.graphics.Bitmap;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class BarrageViewBitmapInvoker extends JoinPointInvoker {
	public BarrageViewBitmapInvoker(Object[] args) {
		super(args);
	}
	@Override
	public Object invoke(Object[] args) {
		Object[] objects = this.args;
		return ErlangLiveThemeBarrageView.scaleBitmap((Bitmap) objects[0], ArgConverter.floatValue(objects[1]), (JoinPoint) objects[2]);
	}
}
