/*
 * Wraps a non-focusable PopupWindow of the given size that holds the video error layout. A click
 * on its refresh button is passed to the listener set through setonRefreshListener, and nothing
 * happens if no listener is set.
 */
package com.cyvenor.live.liveplay.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.cyvenor.live.R;

public class VideoErrorView implements View.OnClickListener {
	private PopupWindow mPopupwindow;
	private View mView;
	private Context mContext;
	private OnRefreshClick mListenner;

	public VideoErrorView(Context context, int width, int height) {
		mContext = context;
		mView = LayoutInflater.from(mContext).inflate(
				R.layout.video_error_view, null);
		mPopupwindow = new PopupWindow(mView, width, height, false);
		mView.findViewById(R.id.btn_video_error_refresh).setOnClickListener(
				this);
	}

	public void showAtLocation(View parent, int gravity, int x, int y) {
		mPopupwindow.showAtLocation(parent, gravity, x, y);
	}

	public void dismiss() {
		mPopupwindow.dismiss();
	}

	public interface OnRefreshClick {
		public void onRefreshClick();
	}

	public void setonRefreshListener(OnRefreshClick listenner) {
		mListenner = listenner;
	}

	@Override
	public void onClick(View v) {
		// Only the refresh button registers this listener, so every click here is a refresh
		// request.
		if (mListenner != null) {
			mListenner.onRefreshClick();
		}

	}
}
