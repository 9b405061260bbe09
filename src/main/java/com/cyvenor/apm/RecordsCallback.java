/*
 * Receives a non-empty record batch from ApmManager.uploadRecords on a worker thread.
 */
package com.cyvenor.apm;

import com.google.gson.JsonArray;

public interface RecordsCallback {
    void onRecordsReady(JsonArray data);
}
