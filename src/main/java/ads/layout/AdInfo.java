/*
 * Plain data carrier for one ad's title, description, image, icon and action URLs and its
 * position. Fields are public, and each setter returns this so several values can be set in one
 * chained expression.
 */
package ads.layout;

public class AdInfo {
    public String title;
    public String desc;
    public String imageUrl;
    public String iconUrl;
    public String actionUrl;
    /**
     * Stays 0 until setPosition is called; nothing in this class checks its range.
     */
    public int position;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public int getPosition() {
        return position;
    }

    public AdInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    public AdInfo setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public AdInfo setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
        return this;
    }

    public AdInfo setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public AdInfo setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
        return this;
    }

    public AdInfo setPosition(int position) {
        this.position = position;
        return this;
    }
}
