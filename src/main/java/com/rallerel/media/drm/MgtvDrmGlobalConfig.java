package com.rallerel.media.drm;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The DRM switches of the remote union config ("v3_drm"), kept as the JSON object it was given.
 */
public class MgtvDrmGlobalConfig {

    private static volatile JSONObject sConfig = new JSONObject();

    /**
     * Takes the raw config; empty or malformed text leaves an empty config.
     */
    public static void parse(String raw) {
        JSONObject config = new JSONObject();
        if (raw != null && !raw.isEmpty()) {
            try {
                config = new JSONObject(raw);
            } catch (JSONException e) {
                config = new JSONObject();
            }
        }
        sConfig = config;
    }
}
