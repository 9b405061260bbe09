/*
 * Listener for a dialog's confirm and cancel actions.
 */
package com.talvibex.callback;

public interface GHDialogCallBack {
	
	void onCommit();
	
	void onCancle();

}
