/*
 * Wraps a caller-supplied string map as report parameters, adding no fixed keys.
 */
package com.cyvenor.noah.pro_framework.service.report.params;

import com.cyvenor.noah.compile.reportlib.params.IParams;

import java.util.HashMap;
import java.util.Map;

/**
 * QZ 行为事件
 *
 */
public class QZActionParams implements IParams {
    private static final long serialVersionUID = -2938420300461426753L;
    private HashMap<String, Object> params;

    public QZActionParams(Map<String, String> params) {
        this.params = new HashMap<>();
        // A null map gives empty parameters. Entries are copied, so later edits to the caller's
        // map are not seen.
        if (params != null) {
            this.params.putAll(params);
        }
    }

    @Override
    public HashMap<String, Object> makeParams() {
        return params;
    }
}
