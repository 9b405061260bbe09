/*
 * Supplies request headers: one set needing no context and one set built from a Context.
 */
package com.cyvenor.noah.network.header;

import android.content.Context;

import java.util.Map;

public interface HeaderProvider {
    Map<String, String> getDefaultHeaders();
    Map<String, String> getHeaders(Context context);
}
