package com.rallerel.oversea.play.vod.views;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import com.rallerel.oversea.play.vod.widget.PlayerRecyclerViewHolder;

import org.aspectj.lang.JoinPoint;

public class SelectionViewBindAdvice extends JoinPointInvoker {

	public SelectionViewBindAdvice(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// invoke the original body captured by the around advice
		// Order is view, holder, sub bean, four int slots, then join point; swapping two ints
		// raises no error but feeds the wrong parameters.
		SelectionView.applyPlayingStyle(((SelectionView) state[0]), ((PlayerRecyclerViewHolder) state[1]), ((PlayerVideoSubBean) state[2]), ArgConverter.toInt(state[3]), ArgConverter.toInt(state[4]), ArgConverter.toInt(state[5]), ArgConverter.toInt(state[6]), ((JoinPoint) state[7]));
		return null;
	}
}
