/*
 * Copies text to the system clipboard as a plain-text clip. It returns false when there is no
 * context, no application context or no clipboard service, and true once the clip has been set.
 */
package app.util7;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

public class ClipboardUtils
{
	public static boolean copyText( @Nullable Context context, @Nullable String text )
	{
		return copyTextWithLabel( context, null, text );
	}

	public static boolean copyTextWithLabel( @Nullable Context context, @Nullable String label, @Nullable String text )
	{
		if( context == null )
			return false;
		final Context appContext = context.getApplicationContext();
		if( appContext == null )
			return false;
		final ClipboardManager cb =
				(ClipboardManager) appContext.getSystemService( Context.CLIPBOARD_SERVICE );
		if( cb == null )
			return false;
		// A null or empty label is replaced by the fixed label ImgoClipText, so the clip always
		// carries a non-empty label.
		cb.setPrimaryClip( ClipData.newPlainText( TextUtils.isEmpty( label ) ? "ImgoClipText" : label, text ) );
		return true;
	}
}
