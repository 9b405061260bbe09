/*
 * Callback interface receiving log entries and error notifications with numeric codes.
 */
package com.quasaza.wasabi.media;

public interface PlaylistProxyListener
{
	void onExtLogNotification(String entry);
	
	void onErrorNotification(int errorCode, String errorMessage);
}
