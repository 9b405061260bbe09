/*
 * Captures HashMap<String, String> as a Gson type so JSON text parses into a string map.
 */
package com.rallerel.oversea.ralnotix.clip.video.report;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public class ParamMapTypeToken extends TypeToken<HashMap<String, String>> {
    public ParamMapTypeToken() {
    }
}
