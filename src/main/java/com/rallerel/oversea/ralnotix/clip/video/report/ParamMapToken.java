/*
 * Captures the same map type as ExtraMapToken, so Gson can deserialize string-to-string JSON
 * objects.
 */
package com.rallerel.oversea.ralnotix.clip.video.report;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public class ParamMapToken extends TypeToken<HashMap<String, String>> {
}
