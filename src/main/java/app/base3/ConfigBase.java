package app.base3;

/**
 * A config event posted on the event bus: the url names the page or key the config belongs to,
 * and the action tells the observers what to do with it.
 */
public abstract class ConfigBase {

    public String url;

    public String action;

    public ConfigBase(String url) {
        this.url = url;
    }

    public ConfigBase(String url, String action) {
        this.url = url;
        this.action = action;
    }
}
