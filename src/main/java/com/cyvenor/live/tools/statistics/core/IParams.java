package com.cyvenor.live.tools.statistics.core;

/**
 * A statistics report's parameters, as the map the log service stores and sends.
 */
public interface IParams {
    java.util.HashMap<String, Object> makeParams();
}
