/*
 * Nested callback that reports whether a delete succeeded and at which list position.
 */
package com.talvibex.callback;

public interface GHDelCallback {
	
	public interface DelCallBack {
		void del(boolean isSuccess, int position);
	}
	
}
