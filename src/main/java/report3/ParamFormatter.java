/*
 * Turns a source object of type T into string report parameters.
 */
package report3;

import android.util.ArrayMap;

public interface ParamFormatter<T> {
    ArrayMap<String, String> format(T src);
}
