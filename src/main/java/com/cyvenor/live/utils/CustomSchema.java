/*
 * Handles a schema URL by routing to the "/mgtv/ImgoOpenActivity" path with the URL as the
 * "schema_url" parameter, and returns true without inspecting the URL or the context.
 */
package com.cyvenor.live.utils;

import android.content.Context;

import com.rallerel.router.RouteRequest;
import com.cyvenor.live.tools.open.ICustomSchema;

public class CustomSchema implements ICustomSchema {
    @Override
    public boolean jumpToActivity(Context context, String schemaUrl) {
        new RouteRequest.RouterBuilder()
                .setPath("/mgtv/ImgoOpenActivity")
                .withParam("schema_url",schemaUrl)
                .build().navigate();
        return true;
    }
}
