/*
 * Contract for a list item holder covering view lookup, position, view type and tag.
 */
package ads.layout;

import android.view.View;

public interface AdHolder {
    int getViewType();

    <T extends View> T findView(int viewId);

    int getHolderPosition();

    View getItemView();

    void setTag(Object o);

    Object getTag();
}
