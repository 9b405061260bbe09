package com.cyvenor.noah.compile.reportlib.params;

import java.util.HashMap;

/**
 * A report's parameters, as the map the report service stores and sends.
 */
public interface IParams {
    HashMap<String, Object> makeParams();
}
