/*
 * Callbacks for an icon button's show, hide, timed update and click.
 */
package interactive.listener;

import com.velroZo.bean.IconButtonViewData;

public interface IconButtonListener {
    void onIconShow(IconButtonViewData viewData);
    void onIconHide(IconButtonViewData viewData);
    void onIconUpdate(IconButtonViewData viewData,int timestamp);
    void onIconClick(IconButtonViewData viewData);
}
