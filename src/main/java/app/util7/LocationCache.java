/*
 * Holds a location message and its time, read from stored preferences once, when the lazily
 * created shared instance is first requested. Both request methods have empty bodies.
 */
package app.util7;

import android.content.Context;

import com.rallerel.imgo.entity.LocationInfo;

public class LocationCache
{
	public static final String GPS_MSG_KEY = "PREF_GPS_MSG";
	public static final String GPS_TIME_KEY = "PREF_GPS_TIME";
	public static LocationCache instance;
	public String message = "";
	public long time;

	public LocationCache()
	{
		message = PrefsKeys.getString( GPS_MSG_KEY, "" );
		// With no stored time, the time defaults to the moment the cache is built rather than
		// zero.
		time = PrefsKeys.getLong( GPS_TIME_KEY, System.currentTimeMillis() );
	}

	public static LocationCache getInstance()
	{
		if( instance == null )
		{
			instance = new LocationCache();
		}

		return instance;
	}

	/**
	 * The context argument is ignored, and the same value as getMessageText is returned.
	 */
	@Deprecated
	public String getMessage( Context context )
	{
		return message;
	}

	public long getTime()
	{
		return time;
	}

	public String getMessageText()
	{
		return message;
	}

	public void requestLocation( LocationCallback callback )
	{
	}

	@Deprecated
	public void refresh( Context context )
	{
	}

	public interface LocationCallback
	{
		void onLocation( LocationInfo info );
	}

}
