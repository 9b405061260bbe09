/*
 * Null-tolerant helpers that treat a null collection or map as empty and join list elements with a
 * delimiter, giving an empty string for a null list.
 */
package app.util7;

import android.text.TextUtils;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class CollectionUtils
{
	public static boolean isEmpty( Collection collection )
	{
		return collection == null || collection.isEmpty();
	}

	public static <K, V> boolean isEmptyMap( Map<K, V> map )
	{
		return map == null || map.size() == 0;
	}

	public static String join( List<?> list, String delimiter )
	{
		if( list == null )
		{
			return "";
		}
		else
		{
			return TextUtils.join( delimiter, list );
		}
	}
}
