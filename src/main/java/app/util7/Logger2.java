/*
 * Wraps android.util.Log so that each call does nothing unless the static enabled flag is set;
 * setEnabled changes the flag. Tags come from the caller, from a class's simple name, or from the
 * runtime class of a passed object, so a subclass instance logs under the subclass name. The
 * methods cover debug, info, verbose, warn and error, and some attach an exception or throwable.
 */
package app.util7;

import android.util.Log;

import java.util.Locale;

public class Logger2
{
	/**
	 * Off by default, so nothing is logged until setEnabled(true) is called.
	 */
	public static boolean enabled = false;

	public static void debugForClass( Class<?> clazz, String msg )
	{
		if( enabled )
			Log.d( clazz.getSimpleName(), msg );
	}

	public static void debugForObject( Object object, String msg )
	{
		// getSimpleName is empty for anonymous classes, so such objects log with an empty tag.
		if( enabled )
			Log.d( object.getClass().getSimpleName(), msg );
	}

	public static void debug( String tag, String msg )
	{
		if( enabled )
			Log.d( tag, msg );
	}

	public static void errorForObject( Object object, String msg )
	{
		if( enabled )
			Log.e( object.getClass().getSimpleName(), msg );
	}

	public static void verboseForObjectWithException( Object object, String msg, Exception ex )
	{
		if( enabled )
			Log.v( object.getClass().getSimpleName(), msg, ex );
	}

	public static void verboseForObjectWithThrowable( Object object, String msg, Throwable t )
	{
		if( enabled )
			Log.v( object.getClass().getSimpleName(), msg, t );
	}

	public static void error( String tag, String msg )
	{
		if( enabled )
			Log.e( tag, msg );
	}

	public static void verboseWithException( String tag, String msg, Exception ex )
	{
		if( enabled )
			Log.v( tag, msg, ex );
	}

	public static void verboseWithThrowable( String tag, String msg, Throwable t )
	{
		if( enabled )
			Log.v( tag, msg, t );
	}

	public static void infoForClass( Class<?> clazz, String msg )
	{
		if( enabled )
			Log.i( clazz.getSimpleName(), msg );
	}

	public static void infoForObject( Object object, String msg )
	{
		if( enabled )
			Log.i( object.getClass().getSimpleName(), msg );
	}

	public static void info( String tag, String msg )
	{
		if( enabled )
			Log.i( tag, msg );
	}

	/**
	 * Formatting uses Locale.US, so numbers look the same on every device. It runs only when
	 * logging is enabled, so a malformed format string throws only while logging is on.
	 */
	public static void infoFormat( String tag, String format, Object... args )
	{
		if( enabled )
			Log.i( tag, String.format( Locale.US, format, args ) );
	}

	public static void setEnabled( boolean enabled )
	{
		Logger2.enabled = enabled;
	}

	public static void verboseForObject( Object object, String msg )
	{
		if( enabled )
			Log.v( object.getClass().getSimpleName(), msg );
	}

	public static void verbose( String tag, String msg )
	{
		if( enabled )
			Log.v( tag, msg );
	}

	public static void warnForObject( Object object, String msg )
	{
		if( enabled )
			Log.w( object.getClass().getSimpleName(), msg );
	}

	public static void warn( String tag, String msg )
	{
		if( enabled )
			Log.w( tag, msg );
	}
}
