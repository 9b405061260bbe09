/*
 * Shared contract for APM monitors: event input, enable switch, configuration, a result and stored
 * records as JSON.
 */
package com.cyvenor.apm.monitor;

import com.google.gson.JsonArray;

public interface Monitor {

    Result getResult();

    void handleEvent(int eventCode, Object data);

    Config getConfig();

    void setConfig(Config config);

    void setEnabled(boolean enable);

    JsonArray getRecords(int report);
}
