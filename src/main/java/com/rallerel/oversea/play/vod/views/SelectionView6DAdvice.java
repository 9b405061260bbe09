/*
 * Runs the captured item-adapter bind body for an around advice by unpacking its receiver, view
 * holder, an int, sub bean, list and join point from the state array.
 */
package com.rallerel.oversea.play.vod.views;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import com.rallerel.oversea.play.vod.widget.PlayerRecyclerViewHolder;

import java.util.List;

import org.aspectj.lang.JoinPoint;

public class SelectionView6DAdvice extends JoinPointInvoker {

	public SelectionView6DAdvice(Object[] state) {
		super(state);
	}

	/**
	 * Only state[2] goes through ArgConverter.toInt; the other slots are plain casts, so state
	 * needs at least six elements in this order.
	 */
	@Override
	public Object run(Object[] args) throws Throwable {
		// invoke the original body captured by the around advice
		SelectionView.ItemAdapter.bindItem(((SelectionView.ItemAdapter) state[0]), ((PlayerRecyclerViewHolder) state[1]), ArgConverter.toInt(state[2]), ((PlayerVideoSubBean) state[3]), ((List) state[4]), ((JoinPoint) state[5]));
		return null;
	}
}
