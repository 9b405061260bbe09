package bottomdialog;

import android.app.Activity;

/**
 * Builds a {@link ListDialog}: the activity it shows on, its title (shown or not, its text and
 * size in sp), whether it has a cancel button, the padding above and below its items (dp) and the
 * colour resource of a pressed item.
 */
public class DialogBuilder {
    public Activity activity;
    public String title;
    public int titleTextSize;
    public int contentPadding;
    public boolean showCancel;
    public boolean showTitle;
    public int selectedTextColor;

    public DialogBuilder setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public DialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public DialogBuilder setTitleTextSize(int titleTextSize) {
        this.titleTextSize = titleTextSize;
        return this;
    }

    public DialogBuilder setContentPadding(int contentPadding) {
        this.contentPadding = contentPadding;
        return this;
    }

    public DialogBuilder setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
        return this;
    }

    public DialogBuilder setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
        return this;
    }

    public DialogBuilder setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        return this;
    }

    public ListDialog build() {
        return new ListDialog(this);
    }
}
