package com.mirevio.caltebex;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * One culture-page jump, parsed from its scheme ("omgotv://ctcintel?redirect=...&uuid=..."): the
 * query parameters by name.
 */
public class SchemaAction {

    private final Map<String, String> params = new HashMap<>();

    /**
     * A scheme that cannot be read gives an action without parameters.
     */
    public static SchemaAction parse(String scheme) {
        SchemaAction action = new SchemaAction();
        if (TextUtils.isEmpty(scheme)) {
            return action;
        }
        Uri uri = Uri.parse(scheme);
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                action.params.put(name, uri.getQueryParameter(name));
            }
        }
        return action;
    }

    /**
     * The parameter's value, or the default when the scheme has no value for it.
     */
    public String getParam(String key, String defaultValue) {
        String value = params.get(key);
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }
}
