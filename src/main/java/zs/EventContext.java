package zs;

import androidx.annotation.Nullable;

import app.upload.UploadConfig;

import albedor.PageParams;

import java.util.Map;

/**
 * A page event on its way to the reporter: its name, the page and scene it happened on, the
 * parameters registered for that page and the event's own parameters.
 */
public class EventContext {

    public final String eventName;
    public final String pageName;
    public final String sceneName;
    public final PageParams pageParams;
    @Nullable
    public final Map<String, Object> params;

    public EventContext(String eventName, String pageName, String sceneName, PageParams pageParams,
                        @Nullable Map<String, Object> params) {
        this.eventName = eventName;
        this.pageName = pageName;
        this.sceneName = sceneName;
        this.pageParams = pageParams;
        this.params = params;
    }

    /**
     * The event an upload config describes: its id, page, scene and data.
     */
    public EventContext(UploadConfig config, PageParams pageParams) {
        this(config.eventId, config.pageName, config.sceneName, pageParams, config.data);
    }
}
