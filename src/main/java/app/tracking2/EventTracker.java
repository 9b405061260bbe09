/*
 * Contract for recording events, pages, errors and actions, each naming a page with an optional
 * data map, and for binding an EventCallback with an UploadConfig.
 */
package app.tracking2;

import androidx.annotation.Nullable;

import app.upload.UploadConfig;

import java.util.Map;

public interface EventTracker {
    void recordEvent(String page, String type, String event, @Nullable Map<String, Object> data);
    void recordPage(String page, @Nullable Map<String, Object> data);
    void bindListener(UploadConfig uploadConfig, EventCallback eventCallback);
    void recordError(String page, String event, @Nullable Map<String, Object> data);
    void recordAction(String page, String event, @Nullable Map<String, Object> data);
}
