/*
 * Gson type token for HashMap<String, String>, used to parse the extra JSON into string pairs.
 */
package com.rallerel.oversea.ralnotix.feed.report;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public class ExtraMapToken extends TypeToken<HashMap<String, String>> {
}
