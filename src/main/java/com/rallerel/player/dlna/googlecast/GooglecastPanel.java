/*
 * Overlay view shown while casting: init inflates player_googlecast_pannel once, keeps its status,
 * stop and tips text views, and starts hidden. setStateDescription updates the status text, and
 * taps on the stop text go to a StopListener.
 */
package com.rallerel.player.dlna.googlecast;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.player.R;

public class GooglecastPanel extends FrameLayout {

	private RelativeLayout panelLayout;

	private TextView statusText;

	private TextView stopText;

	private TextView tipsText;

	private StopListener listener;

	/**
	 * Guards init so repeated calls do not add the layout twice.
	 */
	private boolean initialized = false;

	public GooglecastPanel(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public GooglecastPanel(@NonNull Context context) {
		this(context, null);
	}

	public GooglecastPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public void init() {
		if (initialized) {
			return;
		}
		panelLayout = (RelativeLayout) inflate(getContext(), R.layout.player_googlecast_pannel, null);
		try {
			// Errors here are printed and swallowed, and the lookups below still run on the
			// inflated layout even if it was not attached.
			addView(panelLayout);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		statusText = (TextView) panelLayout.findViewById(R.id.tvDLNAStatus);
		stopText = (TextView) panelLayout.findViewById(R.id.tvGooglecastStop);
		tipsText = (TextView) panelLayout.findViewById(R.id.tvTips);
		statusText.setClickable(false);
		stopText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onStopClicked();
				}
			}
		});
		initialized = true;
		hidePannel();
	}

	/**
	 * Does nothing before init. The text is set through post, so it is applied on the view's UI
	 * thread.
	 */
	public void setStateDescription(final String state) {
		if (statusText == null) {
			return;
		}
		statusText.post(new Runnable() {
			@Override
			public void run() {
				statusText.setText(state);
			}
		});
	}

	public View getPannel() {
		return panelLayout;
	}

	public boolean isPannelVisible() {
		return getVisibility() == View.VISIBLE;
	}

	public void showPannel() {
		setVisibility(View.VISIBLE);
	}

	public void hidePannel() {
		// INVISIBLE keeps the panel's space in the layout, and isPannelVisible then reports false.
		setVisibility(View.INVISIBLE);
	}

	public void setGooglecastPannelListener(StopListener l) {
		listener = l;
	}

	public interface StopListener {
		void onStopClicked();
	}

}
