/*
 * Listener for download start, percentage progress and completion.
 */
package com.talvibex.callback;

public interface GHDownloadCallBack {

	void loading(int progress);
	
	void onStart();
	
	void downloadComplete();

	void downProgress(int progress);
}
