/*
 * Forwards numbered messages to a PlaylistProxyListener, either directly on the calling thread
 * when no handler is set, or posted to an Android Handler's thread.
 */
package com.quasaza.wasabi.media;

import android.os.Handler;

public class PlaylistProxyMessageHandler
{
	private PlaylistProxyListener listener;
	private Object handler;

	public PlaylistProxyMessageHandler(PlaylistProxyListener listener, Object handler)
	{
		this.listener = listener;
		this.handler = handler;
	}
	
	public void deliverMessage(final int messageType, final Object[] objectArgs, final int[] intArgs)
	{
		// Type 0 reads intArgs[0] and objectArgs[0], type 1 only objectArgs[0]; other types do
		// nothing.
		switch(messageType)
		{
		case 0:
			listener.onErrorNotification(intArgs[0], (String)objectArgs[0]);
			break;
		case 1:
			listener.onExtLogNotification((String)objectArgs[0]);
			break;
		}
	}
	
	public void handleMessage(final int messageType, final Object[] objectArgs, final int[] intArgs)
	{
		if(handler == null)
		{
			deliverMessage(messageType, objectArgs, intArgs);
		}
		else if(handler instanceof Handler)
		{
			Handler h = (Handler)handler;
			// The Runnable keeps the same array references, not copies.
			h.post(new Runnable() {
				
				@Override
				public void run() 
				{
					deliverMessage(messageType, objectArgs, intArgs);
				}
			});
		}
	}
	
}
