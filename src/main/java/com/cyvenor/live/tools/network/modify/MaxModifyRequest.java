/*
 * Rewrites a request's protocol, host and path before it is sent. Per-path host and scheme
 * overrides from the rebuild manager are applied first, then an optional full replacement URL.
 */
package com.cyvenor.live.tools.network.modify;

import android.text.TextUtils;

import com.cyvenor.live.mglive.request.RebuildRquestManager;
import com.cyvenor.live.tools.network.HttpMethod;
import com.cyvenor.live.tools.network.IModifyRequest;

import java.net.URI;

public class MaxModifyRequest implements IModifyRequest {

    @Override
    public String[] modify(String protocol, String host, String path, HttpMethod method) {
        // Index 0 is the protocol, 1 the host and 2 the path; any part with no override is
        // returned unchanged.
        String[] modify = new String[]{protocol, host, path};

        //ip
        String ip = RebuildRquestManager.getInstance().getCallHost(path);
        if (!TextUtils.isEmpty(ip)) {
            modify[1] = ip;
        }
        //schema
        String schema = RebuildRquestManager.getInstance().getCallSchema(path);
        if (!TextUtils.isEmpty(schema)) {
            modify[0] = schema;
        }

        // The lookup uses the possibly replaced host plus the original path. A non-empty result
        // overrides both earlier changes, and the new path keeps the raw query, so "/a?b=1" stays
        // "/a?b=1".
        String mgUrl = RebuildRquestManager.getInstance().checkHttp(modify[1] + path);
        if (!TextUtils.isEmpty(mgUrl)) {
            URI uri = URI.create(mgUrl);
            modify[0] = uri.getScheme();
            modify[1] = uri.getHost();
            modify[2] = uri.getRawQuery() == null ? uri.getRawPath() : uri.getRawPath() + "?" + uri.getRawQuery();
        }

        return modify;
    }

    @Override
    public boolean modifyIndex(String index) {
        return RebuildRquestManager.getInstance().addHostIndex(index);
    }
}
