package app.model;

import android.text.TextUtils;

import com.rallerel.imgo.entity.JsonEntity;

/**
 * One alternate launcher icon of the icon page: an entry of the list the rights service returns,
 * or the built-in default entry the page adds in front of it. Its name is the key of the
 * {@code appIcons} array, of the mipmap {@code appicon_<name>} and of the launcher alias.
 * "using" marks the icon now on the launcher, "selected" the one tapped in the grid.
 */
public class DexUtil extends JsonEntity {

    private static final long serialVersionUID = 1L;

    public String name;
    public String title;
    public String subtitle;
    /** The icon's own use condition, shown before the common ones. */
    public String description;
    /**
     * The page that tells how to get the icon. An entry without one is switched to directly,
     * after the user confirms.
     */
    public String url;
    /** True while the user may not use the icon; the "use now" button stays disabled. */
    public boolean locked;
    public boolean isDefault;
    public boolean builtIn;
    public boolean using;
    public boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isLocked() {
        return locked;
    }

    /** True when using the icon means switching the launcher icon, not opening its page. */
    public boolean requiresConfirm() {
        return TextUtils.isEmpty(url);
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setBuiltIn(boolean builtIn) {
        this.builtIn = builtIn;
    }

    public boolean isUsing() {
        return using;
    }

    public void setUsing(boolean using) {
        this.using = using;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
