/*
 * A share menu that shows a dialog for the given info and reports through its callback.
 */
package app.share;

import com.rallerel.oversea.share_api.bean.ShareInfo;

public interface ShareMenu {

    void showShareDialog(ShareInfo info);

    void setCallback(ShareCallback callback);
}
