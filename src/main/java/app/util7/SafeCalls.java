/*
 * Wraps framework calls that can throw so that callers receive a fallback value instead. Every
 * method except decodeUrl first returns early on a null target. Each catch prints the stack trace
 * and returns false, null, 0 or nothing. Five methods catch only one exception type, so other
 * exceptions still propagate; decodeUrl and getActiveNetworkInfo catch any Exception, and
 * getNetworkType also catches Error.
 */
package app.util7;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.SpannableStringBuilder;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.net.URLDecoder;

/**
 * Note: all methods suppress exceptions.
 */
public final class SafeCalls
{
	@Nullable
	public static String decodeUrl( String url )
	{
		try
		{
			// A malformed escape such as a lone % raises IllegalArgumentException, and a null url
			// raises NullPointerException; both become null.
			return URLDecoder.decode( url );
		}
		catch( Exception ex )
		{
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * Suppress exceptions.
	 *
	 * @see Activity#finish()
	 */
	public static boolean finishSafely( @Nullable FragmentActivity activity )
	{
		if( activity == null )
			return false;
		try
		{
			activity.finish();
			return true;
		}
		catch( SecurityException ex )
		{
			ex.printStackTrace();
			return false;
		}
	}

	@Nullable
	public static NetworkInfo getActiveNetworkInfo( @Nullable ConnectivityManager cm )
	{
		if( cm == null )
			return null;
		try
		{
			return cm.getActiveNetworkInfo();
		}
		catch( Exception ex )
		{
			ex.printStackTrace();
			return null;
		}
	}

	public static int getNetworkType( @Nullable TelephonyManager tm )
	{
		if( tm == null )
			return 0;
		try
		{
			// 0 is returned for a null manager, for a failed call and for an unknown network type
			// alike, so callers cannot tell these cases apart.
			return tm.getNetworkType();
		}
		catch( Exception | Error ex )
		{
			ex.printStackTrace();
			return 0;
		}
	}

	/**
	 * Suppress exceptions.
	 *
	 * @see Activity#onBackPressed()
	 */
	public static boolean onBackPressedSafely( @Nullable FragmentActivity activity )
	{
		if( activity == null )
			return false;
		try
		{
			// True means onBackPressed returned normally, not that any navigation happened.
			activity.onBackPressed();
			return true;
		}
		catch( IllegalStateException ex )
		{
			ex.printStackTrace();
			return false;
		}
	}

	/**
	 * Suppress exceptions.
	 *
	 * @see FragmentManager#popBackStack()
	 */
	public static void popBackStackSafely( @Nullable FragmentManager fm )
	{
		if( fm == null )
			return;
		try
		{
			fm.popBackStack();
		}
		catch( IllegalStateException ex )
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Suppress exceptions.
	 *
	 * @see SpannableStringBuilder#setSpan(Object, int, int, int)
	 */
	public static void setSpanSafely( @Nullable SpannableStringBuilder ssb, Object what, int start, int end,
			int flags )
	{
		if( ssb == null )
			return;
		try
		{
			// An out-of-range start or end is swallowed, and the span is simply not applied.
			ssb.setSpan( what, start, end, flags );
		}
		catch( IndexOutOfBoundsException ex )
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Suppress exceptions.
	 *
	 * @see Activity#unregisterReceiver(BroadcastReceiver)
	 */
	public static boolean unregisterReceiverSafely( Activity activity, BroadcastReceiver receiver )
	{
		if( receiver == null || activity == null )
			return false;
		try
		{
			// Unregistering a receiver that is not registered raises IllegalArgumentException,
			// which becomes false here.
			activity.unregisterReceiver( receiver );
			return true;
		}
		catch( IllegalArgumentException ex )
		{
			ex.printStackTrace();
			return false;
		}
	}
}
