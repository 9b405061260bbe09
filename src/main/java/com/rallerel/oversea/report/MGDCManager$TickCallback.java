/*
 * Turns one heart beat tick into a report that carries both the record's attributes and the tick's
 * own parameters. handle initializes the manager if needed and, when a client exists, binds a
 * record for the scene and page. The client's reportEvent callback then merges the maps and
 * forwards the result to the manager's data reporter.
 */
package com.rallerel.oversea.report;

import app.callback3.ParamCallback;
import app.tracking2.EventCallback;
import app.upload.UploadConfig;

import java.util.Map;

/**
 * Reports a heart beat tick together with the tick's own parameters.
 */
public class MGDCManager$TickCallback implements ParamCallback {

    public final MGDCManager this$0;
    public final String pageName;
    public final String scene;

    public MGDCManager$TickCallback(MGDCManager mGDCManager, String str, String str2) {
        this.this$0 = mGDCManager;
        this.scene = str;
        this.pageName = str2;
    }

    @Override
    public void handle(final Map<String, String> params) {
        MGDCManager.ensureInitializedOf(this.this$0);
        if (MGDCManager.getSdk(this.this$0) != null) {
            UploadConfig uploadConfig = new UploadConfig();
            uploadConfig.eventId = this.scene;
            uploadConfig.pageName = this.pageName;
            MGDCManager.getSdk(this.this$0).bindRecord(uploadConfig, new EventCallback() {
                @Override
                public void onEvent(String eventId, Map<String, String> attributes) {
                }

                @Override
                public void reportEvent(String eventId, Map<String, String> attributes, Map<String, String> extendAttributes) {
                    // Tick params are merged after extendAttributes, so on a shared key the tick's
                    // value wins; both merges write into the attributes map the client passed in.
                    if (extendAttributes != null) {
                        attributes.putAll(extendAttributes);
                    }
                    if (params != null) {
                        attributes.putAll(params);
                    }
                    if (MGDCManager.getDataReporter(MGDCManager$TickCallback.this.this$0) != null) {
                        MGDCManager.getDataReporter(MGDCManager$TickCallback.this.this$0).handleEvent(eventId, attributes);
                    }
                }
            });
        }
    }
}
