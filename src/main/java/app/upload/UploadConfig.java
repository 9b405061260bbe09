package app.upload;

import java.util.Map;

/**
 * One event to be tracked on a page: its id, the page and scene it belongs to (empty ones are
 * filled with the current page and scene when tracked) and its data.
 */
public class UploadConfig {

    public String eventId;
    public String pageName;
    public String sceneName;
    public Map<String, Object> data;
}
