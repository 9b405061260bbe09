package com.cyvenor.ui.channel.common.render;

import android.view.View;

import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;

class ChildMessageRender$1 implements android.view.View.OnClickListener {
	final ChildMessageRender render;

	ChildMessageRender$1(final ChildMessageRender render) {
		this.render = render;
	}

	@Override
	public void onClick(final View v) {
		// The click is reported before the dialog or login page opens.
		EventClickData data = new EventClickData("btclick", "11", "");
		BigDataReporter2.getInstance().reportEventClick(data);
		render.initPointcuts();
	}
}
