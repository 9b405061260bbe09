/*
 * Gives Gson the full generic type Map<String, String>, which a TypeToken subclass keeps at
 * runtime despite erasure.
 */
package com.cyvenor.ui.fantuan.create;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class StringMapTypeToken extends TypeToken<Map<String, String>> {
    final FantuanSelectFragment fragment;

    StringMapTypeToken(FantuanSelectFragment fragment) {
        this.fragment = fragment;
    }
}
