/*
 * Root-view click handler for the message card: reports a btclick event through
 * ClickEventReporter2, then calls initPointcuts to open the dialog or the login screen.
 */
package com.cyvenor.ui.channel.common.render;

import android.view.View;

import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2;

class ChildMessageRender$1 implements android.view.View.OnClickListener {
	final ChildMessageRender render;

	ChildMessageRender$1(final ChildMessageRender render) {
		this.render = render;
	}

	@Override
	public void onClick(final View v) {
		EventClickData data = new EventClickData("btclick", "11", "");
		ClickEventReporter2.getInstance(render.context).sendClick(data);
		render.initPointcuts();
	}
}
