/*
 * Base for one tab-bar entry: subclasses draw the tab list, the selection and the colours, while
 * the base only holds the nullable root View, which the constructor sets and setView can replace.
 */
package app.feed.player;

import android.content.res.ColorStateList;
import android.view.View;

import com.mirevio.caltebex.dto.TabItem;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public abstract class TabBarHolder {
    @Nullable
    public View view;

    public abstract void setSelected(boolean selected);

    public abstract void setTabs(@Nullable List<TabItem> tabs, int position);

    /**
     * The icon colour is passed apart from the text colour state list.
     */
    public abstract void updateStyle(boolean isSelected, @Nullable ColorStateList colorStateList, int iconSelectedColor, boolean tabTextScaleBig, boolean tabTextBold);

    @Nullable
    public final View getView() {
        return this.view;
    }

    public final void setView(@Nullable View view) {
        this.view = view;
    }

    public TabBarHolder(@Nullable View view) {
        this.view = view;
    }
}
